/*
 * Switches which launcher component is enabled so the app icon matches a city. A string resource
 * holds JSON keyed by city id. loadCityMap parses it and derives cityActivityMap, in which each
 * city id maps to the component name "com.cuttActivity" plus that id. switchIcon enables the
 * target component and disables all others through PackageManager, and getActiveComponent reports
 * which one is currently active. All state is static and loaded lazily on first use.
 */
package com.dormevio.zhiyue.android.utils;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.pm.PackageManager;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.api.client.exception.ApiRequestException;
import com.dormevio.zhiyue.android.utils.json.JsonUtils;

import java.util.HashMap;
import java.util.Map;

//动态图标切换
public class CityIconSwitcher {
    //当前城市Id
    public static String currentCityId;

    //城市和启动页别名配置
    public static Map<String,Map<String, String>> cityPackages;

    public static void switchIcon(Activity activity, String cityId, boolean isCityAlone) {
        Logger.e("CityAloneUtil","switchIcon cityId "+cityId);
        // Blank city ids, and ids equal to the last one handled, skip all PackageManager work.
        if (StringUtils.isBlank(cityId) || StringUtils.equals(cityId, currentCityId)) {
            return;
        }
        currentCityId = cityId;
        if(cityPackages==null){
            loadCityMap(activity);
        }
        if(cityPackages==null||cityActivityMap==null || cityPackages.size()==0|| cityActivityMap.size()==0){
            return;
        }
        try {
            PackageManager pm = activity.getPackageManager();
            String targetId =cityActivityMap.get(cityId);

            // When the city is not standalone, or has no mapped component, the default component
            // becomes the target. The loops below then disable every city component.
            if(!isCityAlone)
                targetId="com.cuttActivity";

            if (StringUtils.isBlank(targetId))
                targetId="com.cuttActivity";

            // Each city component is enabled only if it equals targetId, otherwise it is disabled.
            // A failure on one component is logged and the loop continues with the rest.
            for (Map.Entry<String, String>  packageConfig: cityActivityMap.entrySet()){
                try {
                    setComponentState(activity,packageConfig.getValue(), targetId, pm,PackageManager.COMPONENT_ENABLED_STATE_ENABLED,PackageManager.COMPONENT_ENABLED_STATE_DISABLED);
                }catch (Exception e){
                    Logger.e("CityAloneUtil",e.getMessage());
                }
            }
            Logger.e("CityAloneUtil","------------------------------------------------------");
            // The default component goes through the same rule last, so it ends up enabled exactly
            // when targetId is "com.cuttActivity".
            setComponentState(activity,"com.cuttActivity",targetId,pm,PackageManager.COMPONENT_ENABLED_STATE_ENABLED,PackageManager.COMPONENT_ENABLED_STATE_DISABLED);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The state is written only when it differs from the current setting. DONT_KILL_APP keeps the
     * running process alive. For example, keyId "com.cuttActivity12" with target
     * "com.cuttActivity" gets the disabled status.
     */
    private static void setComponentState(Activity activity, String keyId, String targetId,PackageManager pm,int enableStatus,int disableStatus){
        int newActStatus = enableStatus;
        if(!targetId.equals(keyId))
            newActStatus=disableStatus;
        ComponentName componentName = new ComponentName(activity,keyId);
        Logger.e("CityAloneUtil","keyId："+keyId+"-----targetId-"+targetId+"-----enable："+pm.getComponentEnabledSetting(componentName)+"---newActStatus："+newActStatus);

        if(pm.getComponentEnabledSetting(componentName)!=newActStatus)
            pm.setComponentEnabledSetting(componentName, newActStatus, PackageManager.DONT_KILL_APP);
    }

    public static Map<String,String> cityActivityMap;

    @SuppressWarnings("unchecked")
    public static void loadCityMap(Context context){
        if(context==null)
            return;

        // A blank resource, or the literal text "null", leaves both maps null, and callers then
        // fall back to the default component.
        String packagesStr = context.getResources().getString(R.string.cityarea);

        if(StringUtils.isBlank(packagesStr)||packagesStr.equals("null"))
            return;

        JsonUtils jsonUtils = new JsonUtils();

        try {
            // A parse failure is only printed, and the maps keep their previous values.
            cityPackages = (Map<String,Map<String, String>>)jsonUtils.fromJson(packagesStr, String.class, Map.class);
            if(cityPackages!=null){
                cityActivityMap = new HashMap<String,String>();
                for(Map.Entry entry :cityPackages.entrySet()){
                    System.out.println("Key = " + entry.getKey() + ", Value = " + entry.getValue());
                    // Only the keys are used. For example, key "12" maps to "com.cuttActivity12",
                    // and the inner maps are ignored.
                    cityActivityMap.put((String)entry.getKey(),"com.cuttActivity"+(String)entry.getKey());
                }
            }
        } catch (ApiRequestException e) {
            e.printStackTrace();
        }

    }
    public static String getActiveComponent(Context context){
        PackageManager pm = context.getPackageManager();
        String targetId="com.cuttActivity";

        if(cityPackages==null){
            loadCityMap(context);
        }

        if(cityPackages==null||cityActivityMap==null || cityPackages.size()==0|| cityActivityMap.size()==0){
            return targetId;
        }

        // The default component counts as inactive only when it is explicitly disabled, so the
        // unset state counts as active. Otherwise the first city component that is not disabled is
        // returned, in HashMap iteration order.
        if(pm.getComponentEnabledSetting(new ComponentName(context,targetId))==PackageManager.COMPONENT_ENABLED_STATE_DISABLED){
            for (Map.Entry<String, String>  packageConfig: cityActivityMap.entrySet()) {
                if(StringUtils.isBlank(packageConfig.getValue()))
                    continue;

                if(pm.getComponentEnabledSetting(new ComponentName(context,packageConfig.getValue()))!=PackageManager.COMPONENT_ENABLED_STATE_DISABLED){
                    targetId = packageConfig.getValue();
                    break;
                }
            }
        }


        return targetId;
    }
}

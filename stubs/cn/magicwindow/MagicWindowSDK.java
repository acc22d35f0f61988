// Stand-in for the MagicWindow mLink SDK (cn.magicwindow.MagicWindowSDK): needs no set-up.
package cn.magicwindow;

public class MagicWindowSDK {
    public static void initSDK(MWConfiguration configuration) {
    }
}

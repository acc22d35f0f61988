package com.dormevio.zhiyue.android.api;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.api.model.meta.HostItem;
import com.dormevio.zhiyue.android.api.model.meta.HostQueryResult;

import org.xbill.DNS.Lookup;
import org.xbill.DNS.Record;
import org.xbill.DNS.TextParseException;

public class HostResolver {

    public static HostQueryResult queryHostConfig(String queryDomain) {

        HostQueryResult queryResult = null;

        // These are process-wide system properties. They stay set for every later lookup in the
        // process, not just this call. The DNS server is the app's dns_server setting.
        System.setProperty("dns.server", ZhiyueApplication.getInstance().getString(R.string.dns_server));
        System.setProperty("dns.search", "apphost.example");

        Lookup lookup;
        // Starting with an empty array means a name that fails to parse leaves nothing to iterate.
        Record[] records = {};

        try {
            // 16: TXT record type
            lookup = new Lookup(queryDomain, 16);
            records = lookup.run();
        } catch (TextParseException e1) {
            e1.printStackTrace();
        }
        // run() yields null when the lookup fails, so the loop is guarded.
        if (records != null) {

            for (Record r : records) {

                // The result object is created on the first record, before that record is
                // validated.
                if (queryResult == null) {
                    queryResult = new HostQueryResult();
                }
                HostItem hostItem = new HostItem();
                // record text: type:host,verifyPath,result
                String content = r.rdataToString();
                String content2 = content.replace("\"", "");
                String[] items = content2.split(":", 2);
                if (items.length < 2) {
                    continue;
                }
                String hostType = items[0];
                String tempStr;
                String path;
                String result;
                tempStr = items[1];
                // At least three comma-separated parts are required; a record with fewer is
                // skipped.
                String[] itemd = tempStr.split(",");
                if (itemd.length < 3) {
                    continue;
                }
                path = itemd[0];
                hostItem.setHost(path);
                // Parts after the third are ignored; in the example the host is api.example.com
                // and the result is ok.
                result = itemd[2];
                if (path.contains("http://")) {
                    path = path + itemd[1];               // generate verify url
                } else {
                    path = "http://" + path + itemd[1];   // generate verify url
                }
                hostItem.setVerify(path);
                hostItem.setResult(result);
                // A later record of the same type replaces an earlier one, and unknown types are
                // parsed but stored nowhere.
                if (isMainHost(hostType)) {
                    queryResult.setMain(hostItem);
                } else if (isBackupHost(hostType)) {
                    queryResult.setBackup(hostItem);
                } else if (isImageHost(hostType)) {
                    queryResult.setImage(hostItem);
                } else if (isPluginsHost(hostType)) {
                    queryResult.setPlugins(hostItem);
                }
            }
        }

        return queryResult;
    }

    private static boolean isMainHost(String hostType) {
        return hostType.equals("main");
    }

    private static boolean isBackupHost(String hostType) {
        return hostType.equals("backup");
    }

    private static boolean isImageHost(String hostType) {
        return hostType.equals("image");
    }

    private static boolean isPluginsHost(String hostType) {
        return hostType.equals("plugins");
    }

}

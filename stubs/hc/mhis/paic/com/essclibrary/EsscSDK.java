// Stand-in for the e-social-security-card SDK (hc.mhis.paic.com.essclibrary), a vendor library no registry serves.
// The SDK shows the national platform's pages, which can't be reached here: startSdk keeps the page it was asked
// for and answers as when the user comes back without signing anything (an empty result); only a test sets another.
package hc.mhis.paic.com.essclibrary;

import android.app.Application;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import hc.mhis.paic.com.essclibrary.listener.ESSCCallBack;

public class EsscSDK {

    private static final EsscSDK INSTANCE = new EsscSDK();
    private static String baseUrl = "";

    /** The last page the app asked the SDK to show (null when closed). */
    public static volatile String lastUrl;

    /** What the next SDK page hands back (the platform's JSON); empty, as when the user comes back, unless a test sets it. */
    public static volatile String nextResult = "";

    private EsscSDK() {
    }

    public static void init(Application application, String url) {
        baseUrl = url;
    }

    public static String getBaseUrl() {
        return baseUrl;
    }

    public static EsscSDK getInstance() {
        return INSTANCE;
    }

    public void startSdk(Context context, String url, final ESSCCallBack callBack) {
        lastUrl = url;
        final String result = nextResult;
        nextResult = "";
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callBack.onESSCResult(result);
            }
        });
    }

    public void closeSDK() {
        lastUrl = null;
    }
}

// Stand-in for the e-social-security-card SDK (essclib.pingan.ai): the addresses of its pages on the platform given
// to EsscSDK.init.
package essclib.pingan.ai.request.biap;

import hc.mhis.paic.com.essclibrary.EsscSDK;

public class Biap {

    private static final Biap INSTANCE = new Biap();

    private Biap() {
    }

    public static Biap getInstance() {
        return INSTANCE;
    }

    public String getMainUrl() {
        return EsscSDK.getBaseUrl() + "/essc/main";
    }

    public String getPwdValidate() {
        return EsscSDK.getBaseUrl() + "/essc/pwdValidate";
    }
}

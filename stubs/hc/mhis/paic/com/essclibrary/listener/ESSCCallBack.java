// Stand-in for the e-social-security-card SDK: receives the JSON result of an SDK page.
package hc.mhis.paic.com.essclibrary.listener;

public interface ESSCCallBack {

    void onESSCResult(String result);
}

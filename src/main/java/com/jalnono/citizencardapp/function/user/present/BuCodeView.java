/*
 * The callbacks BusCodePresent reports to: a success method per request, carrying the parsed
 * reply, plus failure and location-permission messages.
 */
package com.jalnono.citizencardapp.function.user.present;

import com.jalnono.citizencardapp.function.user.bean.AC36Resp;
import com.jalnono.citizencardapp.function.user.bean.AC40Resp;
import com.jalnono.citizencardapp.function.user.bean.AC42Resp;

public interface BuCodeView {
    void AC36Scuess(AC36Resp acResp,boolean refresh);
    void AC40Scuess(AC40Resp acResp,String type);
    void AC42Scuess(AC42Resp acResp);
    void Fail(String msg);
    void setLocationPermissons(String msg);
}

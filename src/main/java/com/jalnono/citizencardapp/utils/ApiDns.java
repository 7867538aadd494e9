/*
 * OkHttp DNS resolver that returns every address the system resolver gives for a host, reordered
 * so IPv4 addresses come before IPv6 ones and are tried first.
 */
package com.jalnono.citizencardapp.utils;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Dns;

public class ApiDns implements Dns {

    @Override
    public List<InetAddress> lookup(String hostname) throws UnknownHostException {
        if (hostname == null) throw new UnknownHostException("hostname == null");
        try {
            List<InetAddress> inetAddress = new ArrayList<>();
            for (InetAddress ip : InetAddress.getAllByName(hostname)) {
               if(ip instanceof Inet4Address /*IPv4地址排在前面*/){
                    // Inserting at index 0 reverses the order of the IPv4 addresses among
                    // themselves: [v6a, v4a, v4b] becomes [v4b, v4a, v6a].
                    inetAddress.add(0,ip);
               }else{
                   inetAddress.add(ip);
               }
            }
           return inetAddress;
        } catch (NullPointerException e) {
            // A NullPointerException from the platform resolver is rethrown as
            // UnknownHostException with the original as cause, so callers see an ordinary lookup
            // failure.
            UnknownHostException unknownHostException =
                    new UnknownHostException("Broken system behaviour");
            unknownHostException.initCause(e);
            throw unknownHostException;
        }
    }
}

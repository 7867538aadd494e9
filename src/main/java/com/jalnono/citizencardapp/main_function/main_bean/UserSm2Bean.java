package com.jalnono.citizencardapp.main_function.main_bean;

/**
 * This install's SM2 key pair as hex text, stored under BaseConst.KEY.USERSM2KEY. The public key
 * goes to the server; the private key signs the offline bus code.
 */
public class UserSm2Bean {

    private String privatekey;
    private String publickey;

    public String getPrivatekey() {
        return privatekey;
    }

    public void setPrivatekey(String privatekey) {
        this.privatekey = privatekey;
    }

    public String getPublickey() {
        return publickey;
    }

    public void setPublickey(String publickey) {
        this.publickey = publickey;
    }
}

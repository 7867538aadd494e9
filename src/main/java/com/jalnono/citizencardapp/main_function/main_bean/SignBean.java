/*
 * Extends BaseResponseModel with twelve private String fields. They cover sequence, level, number,
 * date, action and scene types, user name and ID, sign_text and busiSeq, plus aab301 and validate.
 * Each field has a plain getter and setter with no checks, so unset fields read as null and dates
 * or levels remain text.
 */
package com.jalnono.citizencardapp.main_function.main_bean;

import com.jalnono.citizencardapp.rxjavaUtils.response.BaseResponseModel;

public class SignBean extends BaseResponseModel {

   private String signSeq;
   private String signLevel;
   private String signNo;
   /**
    * validate is spelled differently from vilidate in the menu beans. They are different field
    * names, so code copying values between those classes must map one to the other explicitly.
    */
   private String validate;
   private String aab301;
   /**
    * signDate is stored as given; no date format is enforced here.
    */
   private String signDate;
   private String actionType;
   private String userName;
   private String userID;
   /**
    * sign_text is snake_case while the other fields are camelCase; keep each name as written.
    */
   private String sign_text;
   private String busiSeq;
   private String sceneType;

    public String getBusiSeq() {
        return busiSeq;
    }

    public String getSceneType() {
        return sceneType;
    }

    public void setBusiSeq(String busiSeq) {
        this.busiSeq = busiSeq;
    }

    public void setSceneType(String sceneType) {
        this.sceneType = sceneType;
    }

    public String getSign_text() {
        return sign_text;
    }

    public void setSign_text(String sign_text) {
        this.sign_text = sign_text;
    }

    public String getSignSeq() {
        return signSeq;
    }

    public String getSignLevel() {
        return signLevel;
    }

    public String getSignNo() {
        return signNo;
    }

    public String getValidate() {
        return validate;
    }

    public String getAab301() {
        return aab301;
    }

    public String getSignDate() {
        return signDate;
    }

    public String getActionType() {
        return actionType;
    }

    public String getUserName() {
        return userName;
    }

    public String getUserID() {
        return userID;
    }

    public void setSignSeq(String signSeq) {
        this.signSeq = signSeq;
    }

    public void setSignLevel(String signLevel) {
        this.signLevel = signLevel;
    }

    public void setSignNo(String signNo) {
        this.signNo = signNo;
    }

    public void setValidate(String validate) {
        this.validate = validate;
    }

    public void setAab301(String aab301) {
        this.aab301 = aab301;
    }

    public void setSignDate(String signDate) {
        this.signDate = signDate;
    }

    public void setActionType(String actionType) {
        this.actionType = actionType;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setUserID(String userID) {
        this.userID = userID;
    }
}

/*
 * Network layer for account and bank-card recharge. Each method posts its request object to one
 * fixed endpoint constant from BaseConst through the inherited post and hands the server reply to
 * the given ResultCallback. No state is kept beyond the shared instance and the Context it was
 * built with. The order of bank checks, signing, order creation and payment is left to the
 * callers.
 */
package com.jalnono.citizencardapp.function.accountcharge;

import android.content.Context;

import com.jalnono.citizencardapp.base.BaseConst;
import com.jalnono.citizencardapp.function.accountcharge.entity.req.AccountChargeReq;
import com.jalnono.citizencardapp.function.accountcharge.entity.req.BankQueryReq;
import com.jalnono.citizencardapp.function.accountcharge.entity.req.BankQuickCheckReq;
import com.jalnono.citizencardapp.function.accountcharge.entity.req.BankSignCheckRep;
import com.jalnono.citizencardapp.function.accountcharge.entity.req.BankSignReq;
import com.jalnono.citizencardapp.function.accountcharge.entity.req.QueryCardNoReq;
import com.jalnono.citizencardapp.function.accountcharge.entity.req.WzBankOrderReq;
import com.jalnono.citizencardapp.function.accountcharge.entity.req.WzBankPayReq;
import com.jalnono.citizencardapp.rxjavaUtils.responsably.BaseResponsably;

public class AccountChargeResponsibly extends BaseResponsably {

    private static AccountChargeResponsibly sInstance;

    /**
     * Lazily builds one shared instance. Only the Context from the first call is kept, and the
     * arguments of later calls are ignored.
     */
    public static AccountChargeResponsibly getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new AccountChargeResponsibly(context);
        }
        return sInstance;
    }

    /**
     * The constructor is public, so callers can also build their own instances apart from the
     * shared one.
     */
    public AccountChargeResponsibly(Context context) {
        super(context);
    }

    //额度充值
    public void postAccountData(AccountChargeReq accountChargeReq, ResultCallback mResultCallback) {
        post(accountChargeReq, BaseConst.Recharge, mResultCallback);
    }
    //客户端银行卡鉴权接口
    public void postCheckBank(BankQuickCheckReq bankQuickCheckReq, ResultCallback resultCallback){
        post(bankQuickCheckReq,BaseConst.Bank_quick,resultCallback);
    }

    /**
     * Queries bank information through the Bank_check endpoint.
     */
    public void postQueryBank(BankQueryReq bankQueryReq, ResultCallback resultCallback){
        post(bankQueryReq,BaseConst.Bank_check,resultCallback);
    }

    /**
     * Sends the bank signing request, with BankSignCheckRep confirming it through a separate
     * endpoint below.
     */
    public void postBankSign(BankSignReq bankSignReq,ResultCallback resultCallback){
        post(bankSignReq,BaseConst.Bank_sign,resultCallback);
    }

    public void postBankSignCehck(BankSignCheckRep bankSignCheckRep,ResultCallback resultCallback){
        post(bankSignCheckRep,BaseConst.Bank_sign_check,resultCallback);
    }

    /**
     * Creates a bank recharge order through Recharge_bank, and postWzBankPay pays it through
     * Bank_insure.
     */
    public void postWzOrder(WzBankOrderReq wzBankOrderReq,ResultCallback resultCallback){
        post(wzBankOrderReq,BaseConst.Recharge_bank,resultCallback);
    }

    public void postWzBankPay(WzBankPayReq wzBankPayReq,ResultCallback resultCallback){
        post(wzBankPayReq,BaseConst.Bank_insure,resultCallback);
    }

    /**
     * Looks up a card number through Query_card_no.
     */
    public void queryCardNo(QueryCardNoReq queryCardNoReq,ResultCallback resultCallback){
        post(queryCardNoReq,BaseConst.Query_card_no,resultCallback);
    }
}

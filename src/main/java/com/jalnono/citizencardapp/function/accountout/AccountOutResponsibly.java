/*
 * Sends account-out requests (history, balance query, withdrawal and withdrawal cancel) through
 * the inherited post, each to its own BaseConst endpoint. One shared instance comes from
 * getInstance, and results come back through the caller's ResultCallback.
 */
package com.jalnono.citizencardapp.function.accountout;

import android.content.Context;

import com.jalnono.citizencardapp.base.BaseConst;
import com.jalnono.citizencardapp.function.accountout.entity.req.AccountHistoryReq;
import com.jalnono.citizencardapp.function.accountout.entity.req.AccountWithdrawalReq;
import com.jalnono.citizencardapp.function.accountout.entity.req.BalanceQueryReq;
import com.jalnono.citizencardapp.function.accountout.entity.req.WithdrawalCanReq;
import com.jalnono.citizencardapp.rxjavaUtils.responsably.BaseResponsably;

public class AccountOutResponsibly extends BaseResponsably {

    private static AccountOutResponsibly sInstance;

    /**
     * Lazily creates the shared instance on the first call; the context from that call is kept and
     * later contexts are ignored.
     */
    public static AccountOutResponsibly getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new AccountOutResponsibly(context);
        }
        return sInstance;
    }

    /**
     * The constructor is public, so code can also build separate instances that bypass the shared
     * one.
     */
    public AccountOutResponsibly(Context context) {
        super(context);
    }

    public void postAccountHistory(AccountHistoryReq request, ResultCallback callback) {
        post(request, BaseConst.Account_history, callback);
    }

    public void postBalanceQuery(BalanceQueryReq request, ResultCallback callback) {
        post(request, BaseConst.Balance_query, callback);
    }

    public void postAccountWithdrawal(AccountWithdrawalReq request, ResultCallback callback) {
        post(request, BaseConst.Account_withdrawal, callback);
    }

    public void postWithdrawalCancel(WithdrawalCanReq request, ResultCallback callback) {
        post(request, BaseConst.Account_withdrawal_cancel, callback);
    }
}

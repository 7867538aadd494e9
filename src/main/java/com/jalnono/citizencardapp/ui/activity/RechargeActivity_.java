/*
 * Subclass of RechargeActivity that binds the recharge screen's views, wires its taps and runs
 * many of its methods on fixed threads. onCreate makes its own notifier current while init_ and
 * super.onCreate run, restores it, then sets the layout, whose setContentView fires onViewChanged.
 * Each request and pay method is queued on BackgroundExecutor, with any Throwable passed to the
 * default uncaught-exception handler. Each handle, show, start, submit and confirm method is
 * posted to UiThreadExecutor. Both kinds call the parent body through RechargeActivity_.super, so
 * no override calls itself.
 */
package com.jalnono.citizencardapp.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;

import com.cytalia.abase.core.Abus_;
import com.jalnono.citizencardapp.R;
import com.jalnono.citizencardapp.bean.BankCard;
import com.jalnono.citizencardapp.ui.adapter.RechargeListAdapter_;
import com.jalnono.citizencardapp.ui.adapter.RechargeModule_;
import com.jalnono.citizencardapp.ui.view.MyDefineGridView;
import com.jalnono.citizencardapp.ui.view.MyDefineListView;

import java.util.Map;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class RechargeActivity_
    extends RechargeActivity
    implements HasViews, OnViewChangedListener
{

    /**
     * Collects listeners registered while it is current during onCreate, and is fired after every
     * setContentView.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Swapped in so the registration in init_ attaches this activity to
        // onViewChangedNotifier_; the returned notifier is restored after super.onCreate.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Sets the layout through the override below, which fires the notifier and binds every
        // view field.
        setContentView(R.layout.activity_wallet_recharge);
    }

    /**
     * Each of the three overloads fires the notifier after the view is set, so onViewChanged runs
     * whichever overload is used.
     */
    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        bus = Abus_.getInstance_(this);
        // Both adapters are assigned before super.onCreate and before any view field is bound.
        amountAdapter = RechargeModule_.getInstance_(this);
        payMethodAdapter = RechargeListAdapter_.getInstance_(this);
        afterInject();
        // init runs after afterInject and before the layout is set, so every view field is still
        // null at this point.
        init();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Each lookup yields null for an id absent from the layout, and only the click targets
        // below are checked for null.
        cardSpinner = ((Spinner) hasViews.internalFindViewById(R.id.cardSpinner));
        amountGrid = ((MyDefineGridView) hasViews.internalFindViewById(R.id.amountGrid));
        payMethodList = ((MyDefineListView) hasViews.internalFindViewById(R.id.payMethodList));
        amountEdit = ((EditText) hasViews.internalFindViewById(R.id.amountEdit));
        scrollView = ((ScrollView) hasViews.internalFindViewById(R.id.scrollView));
        imageView = ((ImageView) hasViews.internalFindViewById(R.id.imageView));
        balanceText = ((TextView) hasViews.internalFindViewById(R.id.balanceText));
        selfTabText = ((TextView) hasViews.internalFindViewById(R.id.selfTabText));
        otherTabText = ((TextView) hasViews.internalFindViewById(R.id.otherTabText));
        // No cast here: the generic internalFindViewById infers its type from the field it is
        // assigned to.
        selfTabIndicator = hasViews.internalFindViewById(R.id.selfTabIndicator);
        otherTabIndicator = hasViews.internalFindViewById(R.id.otherTabIndicator);
        otherCardEdit = ((EditText) hasViews.internalFindViewById(R.id.otherCardEdit));
        cardSelectLayout = ((RelativeLayout) hasViews.internalFindViewById(R.id.cardSelectLayout));
        noticeText = ((TextView) hasViews.internalFindViewById(R.id.noticeText));
        limitText = ((TextView) hasViews.internalFindViewById(R.id.limitText));
        // titleText is the field here, bound to the view whose id is titleView.
        titleText = ((TextView) hasViews.internalFindViewById(R.id.titleView));
        // These three views serve only as tap targets, so they stay in locals.
        View view_chongzhi_button = hasViews.internalFindViewById(R.id.chongzhi_button);
        View view_tab_other_card = hasViews.internalFindViewById(R.id.tab_other_card);
        View view_tab_self_card = hasViews.internalFindViewById(R.id.tab_self_card);
        if (view_chongzhi_button != null) {
            view_chongzhi_button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The recharge button calls validateAndRecharge on the main thread, which is
                    // where Android delivers clicks.
                    validateAndRecharge();
                }
            });
        }
        if (view_tab_other_card != null) {
            // The other-card tab calls otherTabLayout, and the self-card tab below calls
            // selfTabLatout.
            view_tab_other_card.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    otherTabLayout();
                }
            });
        }
        if (view_tab_self_card != null) {
            view_tab_self_card.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    selfTabLatout();
                }
            });
        }
        if (amountGrid != null) {
            amountGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // Only the cell position is passed on, for example 2 for the third amount
                    // cell; the view and row id are dropped.
                    selectAmount(position);
                }
            });
        }
        if (payMethodList != null) {
            payMethodList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // In the same way, the pay-method list passes only the row position to
                    // selectPayMethod.
                    selectPayMethod(position);
                }
            });
        }
        // afterView runs before setupViews, and both run after every field above is assigned.
        afterView();
        setupViews();
    }

    @Override
    public void requestBankCardList() {
        // Queued with no delay, so the caller returns at once while the parent body runs on a
        // worker thread.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {
            public void execute() {
                try {
                    // The qualified super call reaches the parent body rather than this override,
                    // so it does not recurse.
                    RechargeActivity_.super.requestBankCardList();
                } catch (Throwable e) {
                    // Any Throwable from the parent body is handed to the process's default
                    // uncaught-exception handler.
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    @Override
    public void handleCardList(final String cardJson) {
        // cardJson is final so the Runnable can capture it, and the parent body then runs on the
        // main thread.
        UiThreadExecutor.runTask("", new Runnable() {
            public void run() {
                RechargeActivity_.super.handleCardList(cardJson);
            }
        }, 0);
    }

    @Override
    public void requestCardListFromServer() {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {
            public void execute() {
                try {
                    RechargeActivity_.super.requestCardListFromServer();
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    @Override
    public void handleOtherBalance(final String responseStr) {
        UiThreadExecutor.runTask("", new Runnable() {
            public void run() {
                RechargeActivity_.super.handleOtherBalance(responseStr);
            }
        }, 0);
    }

    @Override
    public void requestOtherRecharge() {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {
            public void execute() {
                try {
                    RechargeActivity_.super.requestOtherRecharge();
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    @Override
    public void payWithAlipay(final String rawOrderString) {
        // rawOrderString is passed to the parent unchanged on a worker thread.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {
            public void execute() {
                try {
                    RechargeActivity_.super.payWithAlipay(rawOrderString);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    @Override
    public void handleCardStatus(final String statusJson) {
        // Posted to the main thread, and statusJson reaches the parent unchanged.
        UiThreadExecutor.runTask("", new Runnable() {
            public void run() {
                RechargeActivity_.super.handleCardStatus(statusJson);
            }
        }, 0);
    }

    @Override
    public void handleBankCardList(final String cardListJson) {
        UiThreadExecutor.runTask("", new Runnable() {
            public void run() {
                RechargeActivity_.super.handleBankCardList(cardListJson);
            }
        }, 0);
    }

    @Override
    public void payWithWechat(final String orderJson) {
        // The WeChat payment body runs on a worker thread with orderJson as it was captured.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {
            public void execute() {
                try {
                    RechargeActivity_.super.payWithWechat(orderJson);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    @Override
    public void requestCardStatus() {
        // Queued the same way; two quick calls give two tasks, because nothing here checks for one
        // already queued.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {
            public void execute() {
                try {
                    RechargeActivity_.super.requestCardStatus();
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    @Override
    public void showWechatError(final String error) {
        // Can be called from any thread, but the parent body still runs on the main thread.
        UiThreadExecutor.runTask("", new Runnable() {
            public void run() {
                RechargeActivity_.super.showWechatError(error);
            }
        }, 0);
    }

    @Override
    public void handleSelfBalance(final String balanceJson) {
        UiThreadExecutor.runTask("", new Runnable() {
            public void run() {
                RechargeActivity_.super.handleSelfBalance(balanceJson);
            }
        }, 0);
    }

    @Override
    public void requestRechargeOrder(final String amount, final String cardSequence, final String bankCardNo) {
        // amount, cardSequence and bankCardNo are captured as finals and passed on in the same
        // order.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {
            public void execute() {
                try {
                    RechargeActivity_.super.requestRechargeOrder(amount, cardSequence, bankCardNo);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    @Override
    public void requestCardNoLookup() {
        // Takes no arguments, so the parent body sees activity state as it is when the task runs,
        // not when it was queued.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {
            public void execute() {
                try {
                    RechargeActivity_.super.requestCardNoLookup();
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    @Override
    public void requestBankCardPay(final String amount, final String cardSequence, final BankCard bankCard) {
        // bankCard is captured by reference, so changes made to that object before the task runs
        // are seen by the parent body.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {
            public void execute() {
                try {
                    RechargeActivity_.super.requestBankCardPay(amount, cardSequence, bankCard);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    @Override
    public void handleRechargeLimits(final String limitsJson) {
        UiThreadExecutor.runTask("", new Runnable() {
            public void run() {
                RechargeActivity_.super.handleRechargeLimits(limitsJson);
            }
        }, 0);
    }

    @Override
    public void handleAlipayResult(final Map<String, String> resultMap) {
        // resultMap is captured by reference before the post, so the parent reads the map's
        // contents as they are when it runs.
        UiThreadExecutor.runTask("", new Runnable() {
            public void run() {
                RechargeActivity_.super.handleAlipayResult(resultMap);
            }
        }, 0);
    }

    @Override
    public void startOrderPayment(final String orderNo) {
        // Posted with zero delay, and the parent body receives orderNo on the main thread.
        UiThreadExecutor.runTask("", new Runnable() {
            public void run() {
                RechargeActivity_.super.startOrderPayment(orderNo);
            }
        }, 0);
    }

    @Override
    public void handlePreOrder(final String responseStr) {
        // The handlers take JSON text as a String, and since String is immutable the captured
        // value cannot change before the post runs.
        UiThreadExecutor.runTask("", new Runnable() {
            public void run() {
                RechargeActivity_.super.handlePreOrder(responseStr);
            }
        }, 0);
    }

    @Override
    public void requestSelfBalance() {
        // Like every request method here, this returns without waiting for the request body.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {
            public void execute() {
                try {
                    RechargeActivity_.super.requestSelfBalance();
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    @Override
    public void handleCardNoLookup(final String cardNoJson) {
        UiThreadExecutor.runTask("", new Runnable() {
            public void run() {
                RechargeActivity_.super.handleCardNoLookup(cardNoJson);
            }
        }, 0);
    }

    @Override
    public void requestRechargeLimits() {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {
            public void execute() {
                try {
                    RechargeActivity_.super.requestRechargeLimits();
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    @Override
    public void submitBankRecharge() {
        // submitBankRecharge takes no arguments, so the Runnable captures nothing but the
        // activity.
        UiThreadExecutor.runTask("", new Runnable() {
            public void run() {
                RechargeActivity_.super.submitBankRecharge();
            }
        }, 0);
    }

    @Override
    public void requestOtherCardBalance(final String cardNo) {
        // cardNo is the only captured value, and the parent lookup runs on a worker thread.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {
            public void execute() {
                try {
                    RechargeActivity_.super.requestOtherCardBalance(cardNo);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    @Override
    public void confirmOtherRecharge(final String bankInfo) {
        // bankInfo is posted unchanged to the parent body on the main thread.
        UiThreadExecutor.runTask("", new Runnable() {
            public void run() {
                RechargeActivity_.super.confirmOtherRecharge(bankInfo);
            }
        }, 0);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Unchecked cast to the type the caller expects; a mismatch throws ClassCastException at
        // the caller's assignment.
        return ((T) findViewById(id));
    }

}

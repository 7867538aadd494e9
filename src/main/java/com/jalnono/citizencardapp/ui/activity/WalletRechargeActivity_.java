/*
 * Wraps the recharge screen so that its bus, adapters, view fields and click handlers are filled
 * in before its own setup code runs, and so that each overridden method runs on a chosen thread.
 * onCreate swaps in this activity's OnViewChangedNotifier, injects the bus and both adapters, runs
 * super.onCreate, restores the notifier and then sets the layout. Setting the layout fires
 * onViewChanged, which binds the view fields, attaches the tap handlers and then calls afterView
 * and setupViews. The check, apply, handle and show methods are posted to the main thread through
 * UiThreadExecutor. The request, load, verify, order and payment methods run on
 * BackgroundExecutor. Every wrapper only calls the superclass body on its thread.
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
import com.jalnono.citizencardapp.ui.adapter.RechargeModule;
import com.jalnono.citizencardapp.ui.adapter.WalletModule;
import com.jalnono.citizencardapp.ui.view.MyDefineGridView;
import com.jalnono.citizencardapp.ui.view.MyDefineListView;

import java.util.Map;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class WalletRechargeActivity_
  extends WalletRechargeActivity
  implements HasViews, OnViewChangedListener
{
  /**
   * Holds the listeners registered while dependencies are injected. Each setContentView overload
   * calls notifyViewChanged on it, and that call is what drives onViewChanged.
   */
  private final OnViewChangedNotifier injectionState = new OnViewChangedNotifier();
  
  /**
   * Runs before super.onCreate, so afterInject and init see the bus and both adapters but no
   * views; view fields stay null until the layout is set at the end of onCreate. Registering this
   * activity first is what lets notifyViewChanged reach onViewChanged later.
   */
  private void injectDependencies(Bundle savedInstanceState)
  {
    OnViewChangedNotifier.registerOnViewChangedListener(this);
    this.bus = Abus_.getInstance_(this);
    this.rechargeAdapter = RechargeModule.create(this);
    this.payMethodAdapter = WalletModule.create(this);
    afterInject();
    init();
  }
  
  /**
   * Callers may be on any thread. The superclass check is queued on the main thread through
   * UiThreadExecutor with zero delay, so it runs after this call returns rather than inside it.
   */
  @Override
  public void checkRechargeLimit(final String value)
  {
    UiThreadExecutor.runTask("", new Runnable()
    {
      @Override
      public void run()
      {
        WalletRechargeActivity_.super.checkRechargeLimit(value);
      }
    }, 0L);
  }
  
  /**
   * Runs on BackgroundExecutor with an empty id and serial, so it is not queued behind the other
   * background calls here. The three strings reach the superclass in the same order.
   */
  @Override
  public void sendRechargeOrder(final String first, final String second, final String third)
  {
    BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "")
    {
      @Override
      public void execute()
      {
        try
        {
          WalletRechargeActivity_.super.sendRechargeOrder(first, second, third);
          return;
        }
        catch (Throwable error)
        {
          // A throwable from the superclass body goes to the process-wide default handler instead
          // of being lost inside the worker thread. The caller has already returned and gets
          // nothing back.
          Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), error);
        }
      }
    });
  }
  
  /**
   * Can be called from a worker thread, because the superclass body only runs once the posted
   * Runnable reaches the main thread.
   */
  @Override
  public void applyDictionary(final String value)
  {
    UiThreadExecutor.runTask("", new Runnable()
    {
      @Override
      public void run()
      {
        WalletRechargeActivity_.super.applyDictionary(value);
      }
    }, 0L);
  }
  
  /**
   * The argument is a final parameter so the Runnable can still read it after this method has
   * returned.
   */
  @Override
  public void handleCardCheck(final String value)
  {
    UiThreadExecutor.runTask("", new Runnable()
    {
      @Override
      public void run()
      {
        WalletRechargeActivity_.super.handleCardCheck(value);
      }
    }, 0L);
  }
  
  /**
   * Same main-thread posting as the other handlers; the string is passed through unchanged.
   */
  @Override
  public void applyCardList(final String value)
  {
    UiThreadExecutor.runTask("", new Runnable()
    {
      @Override
      public void run()
      {
        WalletRechargeActivity_.super.applyCardList(value);
      }
    }, 0L);
  }
  
  /**
   * Queued on the main thread, so a call from a background task returns at once and the superclass
   * body runs later.
   */
  @Override
  public void showConfirmDialog(final String value)
  {
    UiThreadExecutor.runTask("", new Runnable()
    {
      @Override
      public void run()
      {
        WalletRechargeActivity_.super.showConfirmDialog(value);
      }
    }, 0L);
  }
  
  /**
   * Takes no arguments; the superclass body runs on a pooled background thread, with failures
   * routed as in sendRechargeOrder.
   */
  @Override
  public void requestPreRecharge()
  {
    BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "")
    {
      @Override
      public void execute()
      {
        try
        {
          WalletRechargeActivity_.super.requestPreRecharge();
          return;
        }
        catch (Throwable error)
        {
          Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), error);
        }
      }
    });
  }
  
  /**
   * Background wrapper with no delay; a second call before the first finishes starts another task,
   * since no id or serial links them.
   */
  @Override
  public void requestBalance()
  {
    BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "")
    {
      @Override
      public void execute()
      {
        try
        {
          WalletRechargeActivity_.super.requestBalance();
          return;
        }
        catch (Throwable error)
        {
          Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), error);
        }
      }
    });
  }
  
  /**
   * Posted to the main thread with zero delay.
   */
  @Override
  public void handlePreOrder(final String value)
  {
    UiThreadExecutor.runTask("", new Runnable()
    {
      @Override
      public void run()
      {
        WalletRechargeActivity_.super.handlePreOrder(value);
      }
    }, 0L);
  }
  
  /**
   * Posted to the main thread with zero delay, like handlePreOrder.
   */
  @Override
  public void handlePreRecharge(final String value)
  {
    UiThreadExecutor.runTask("", new Runnable()
    {
      @Override
      public void run()
      {
        WalletRechargeActivity_.super.handlePreRecharge(value);
      }
    }, 0L);
  }
  
  /**
   * The map reference itself is captured, so the superclass reads the same Map object the caller
   * passed in.
   */
  @Override
  public void showAlipayResult(final Map<String, String> result)
  {
    UiThreadExecutor.runTask("", new Runnable()
    {
      @Override
      public void run()
      {
        WalletRechargeActivity_.super.showAlipayResult(result);
      }
    }, 0L);
  }
  
  /**
   * Background wrapper; nothing is returned, so any result must come back through the superclass's
   * own calls.
   */
  @Override
  public void verifyCardForRecharge()
  {
    BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "")
    {
      @Override
      public void execute()
      {
        try
        {
          WalletRechargeActivity_.super.verifyCardForRecharge();
          return;
        }
        catch (Throwable error)
        {
          Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), error);
        }
      }
    });
  }
  
  /**
   * Runs the superclass body on a background thread and passes the string argument through
   * unchanged.
   */
  @Override
  public void payWithAlipay(final String value)
  {
    BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "")
    {
      @Override
      public void execute()
      {
        try
        {
          WalletRechargeActivity_.super.payWithAlipay(value);
          return;
        }
        catch (Throwable error)
        {
          Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), error);
        }
      }
    });
  }
  
  /**
   * Background wrapper matching payWithAlipay, with the same routing of throwables.
   */
  @Override
  public void payWithWechat(final String value)
  {
    BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "")
    {
      @Override
      public void execute()
      {
        try
        {
          WalletRechargeActivity_.super.payWithWechat(value);
          return;
        }
        catch (Throwable error)
        {
          Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), error);
        }
      }
    });
  }
  
  /**
   * Background wrapper; it returns before the superclass body has run.
   */
  @Override
  public void loadDictionary()
  {
    BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "")
    {
      @Override
      public void execute()
      {
        try
        {
          WalletRechargeActivity_.super.loadDictionary();
          return;
        }
        catch (Throwable error)
        {
          Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), error);
        }
      }
    });
  }
  
  /**
   * Background wrapper; it returns before the superclass body has run.
   */
  @Override
  public void loadCardList()
  {
    BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "")
    {
      @Override
      public void execute()
      {
        try
        {
          WalletRechargeActivity_.super.loadCardList();
          return;
        }
        catch (Throwable error)
        {
          Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), error);
        }
      }
    });
  }
  
  /**
   * Last of the background wrappers. Like the others, it uses zero delay and an empty id and
   * serial.
   */
  @Override
  public void verifyCardNo()
  {
    BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "")
    {
      @Override
      public void execute()
      {
        try
        {
          WalletRechargeActivity_.super.verifyCardNo();
          return;
        }
        catch (Throwable error)
        {
          Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), error);
        }
      }
    });
  }
  
  /**
   * The order matters. Injection and super.onCreate run while injectionState is the active
   * notifier. The layout is set only after the previous notifier is restored.
   */
  @Override
  public void onCreate(Bundle savedInstanceState)
  {
    // listeners registered during injection go to this activity's notifier
    OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(this.injectionState);
    injectDependencies(savedInstanceState);
    // Runs while injectionState is still the active notifier, so view listeners registered during
    // the superclass's onCreate are also collected there.
    super.onCreate(savedInstanceState);
    // Puts back whatever notifier was active before, so registrations made after injection do not
    // land in this activity's notifier.
    OnViewChangedNotifier.replaceNotifier(previousNotifier);
    // Setting the layout last triggers onViewChanged. View binding, afterView and setupViews
    // therefore all run after super.onCreate and init.
    setContentView(R.layout.activity_wallet_recharge);
  }
  
  /**
   * Used by onViewChanged through HasViews. The result is cast at each call site, so a wrong cast
   * fails only there.
   */
  @Override
  public <T extends View> T internalFindViewById(int id)
  {
    return findViewById(id);
  }
  
  /**
   * Binds all sixteen view fields by id before attaching handlers. An id missing from the layout
   * leaves its field null. afterView and setupViews come last, so they see every field and handler
   * in place.
   */
  @Override
  public void onViewChanged(HasViews hasViews)
  {
    this.cardSpinner = ((Spinner)hasViews.internalFindViewById(R.id.recharge_card_spinner));
    this.rechargeGrid = ((MyDefineGridView)hasViews.internalFindViewById(R.id.recharge_amount_grid));
    this.payMethodList = ((MyDefineListView)hasViews.internalFindViewById(R.id.recharge_pay_method_list));
    this.amountEdit = ((EditText)hasViews.internalFindViewById(R.id.recharge_amount));
    this.scrollView = ((ScrollView)hasViews.internalFindViewById(R.id.recharge_scroll));
    this.titleView = ((TextView)hasViews.internalFindViewById(R.id.title_text));
    this.iconView = ((ImageView)hasViews.internalFindViewById(R.id.recharge_icon));
    this.hintView = ((TextView)hasViews.internalFindViewById(R.id.recharge_hint_text));
    this.spinnerTabText = ((TextView)hasViews.internalFindViewById(R.id.recharge_spinner_tab_text));
    this.inputTabText = ((TextView)hasViews.internalFindViewById(R.id.recharge_input_tab_text));
    this.spinnerTab = hasViews.internalFindViewById(R.id.recharge_spinner_tab);
    this.inputTab = hasViews.internalFindViewById(R.id.recharge_input_tab);
    this.cardNoEdit = ((EditText)hasViews.internalFindViewById(R.id.recharge_card_no));
    this.tipLayout = ((RelativeLayout)hasViews.internalFindViewById(R.id.recharge_tip_layout));
    this.limitText = ((TextView)hasViews.internalFindViewById(R.id.recharge_limit_text));
    this.balanceLimitText = ((TextView)hasViews.internalFindViewById(R.id.recharge_balance_limit));
    View submitView = hasViews.internalFindViewById(R.id.recharge_submit);
    View view1 = hasViews.internalFindViewById(R.id.recharge_input_tab_click);
    View view2 = hasViews.internalFindViewById(R.id.recharge_spinner_tab_click);
    // A handler is attached only when its id exists in the current layout; otherwise that action
    // is left unwired.
    if (submitView != null) {
      submitView.setOnClickListener(new View.OnClickListener()
      {
        @Override
        public void onClick(View view)
        {
          WalletRechargeActivity_.this.submitRecharge();
        }
      });
    }
    if (view1 != null) {
      view1.setOnClickListener(new View.OnClickListener()
      {
        @Override
        public void onClick(View view)
        {
          WalletRechargeActivity_.this.switchToInputCard();
        }
      });
    }
    if (view2 != null) {
      view2.setOnClickListener(new View.OnClickListener()
      {
        @Override
        public void onClick(View view)
        {
          WalletRechargeActivity_.this.switchToSpinnerCard();
        }
      });
    }
    // Only the adapter position is forwarded. For example, tapping the third amount cell calls
    // selectAmount(2).
    if (this.rechargeGrid != null) {
      this.rechargeGrid.setOnItemClickListener(new AdapterView.OnItemClickListener()
      {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id)
        {
          WalletRechargeActivity_.this.selectAmount(position);
        }
      });
    }
    // Same as the grid: tapping the first payment row calls selectPayMethod(0).
    if (this.payMethodList != null) {
      this.payMethodList.setOnItemClickListener(new AdapterView.OnItemClickListener()
      {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id)
        {
          WalletRechargeActivity_.this.selectPayMethod(position);
        }
      });
    }
    afterView();
    setupViews();
  }
  
  /**
   * Every overload calls the Activity version first and then notifies. Replacing the content later
   * reruns onViewChanged, which rebinds the fields and calls afterView and setupViews again.
   */
  @Override
  public void setContentView(int layoutResId)
  {
    super.setContentView(layoutResId);
    this.injectionState.notifyViewChanged(this);
  }
  
  @Override
  public void setContentView(View view)
  {
    super.setContentView(view);
    this.injectionState.notifyViewChanged(this);
  }
  
  @Override
  public void setContentView(View view, ViewGroup.LayoutParams layoutParams)
  {
    super.setContentView(view, layoutParams);
    this.injectionState.notifyViewChanged(this);
  }
}

/*
 * Fills in WithdrawActivity's bus, adapter and view fields, and moves its request and parse
 * methods onto threads. The list request runs on BackgroundExecutor, and parsing is posted to the
 * main thread. onCreate injects dependencies and creates withdrawList before super.onCreate, then
 * sets the layout. Setting the layout fires onViewChanged, which binds the views, wires the three
 * action buttons and calls afterView and initViews. Because onResume follows onCreate, the
 * adapter, list and views are already set before the first refreshData.
 */
package com.jalnono.citizencardapp.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cytalia.abase.core.Abus_;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.jalnono.citizencardapp.R;
import com.jalnono.citizencardapp.ui.adapter.WithdrawAdapterFactory;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class WithdrawActivity_
  extends WithdrawActivity
  implements HasViews, OnViewChangedListener
{
  /**
   * Collects listeners registered during injection. Each setContentView overload notifies it,
   * which runs onViewChanged.
   */
  private final OnViewChangedNotifier injectionState = new OnViewChangedNotifier();
  
  /**
   * initWithdrawList runs here, before any view or request exists, so withdrawList is set before
   * parseWithdrawList or the click handler can use it.
   */
  private void injectDependencies(Bundle savedInstanceState)
  {
    OnViewChangedNotifier.registerOnViewChangedListener(this);
    this.bus = Abus_.getInstance_(this);
    this.adapter = WithdrawAdapterFactory.create(this);
    afterInject();
    initWithdrawList();
  }
  
  /**
   * Whatever thread the reply arrives on, parsing and the list changes are queued on the main
   * thread and run after this call returns.
   */
  @Override
  public void parseWithdrawList(final String response)
  {
    UiThreadExecutor.runTask("", new Runnable()
    {
      @Override
      public void run()
      {
        WithdrawActivity_.super.parseWithdrawList(response);
      }
    }, 0L);
  }
  
  /**
   * The request is built and sent from a pooled background thread. A throwable from it goes to the
   * default uncaught handler.
   */
  @Override
  public void requestWithdrawList()
  {
    BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "")
    {
      @Override
      public void execute()
      {
        try
        {
          WithdrawActivity_.super.requestWithdrawList();
          return;
        }
        catch (Throwable error)
        {
          Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), error);
        }
      }
    });
  }
  
  @Override
  public void onCreate(Bundle savedInstanceState)
  {
    // listeners registered during injection go to this activity's notifier
    OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(this.injectionState);
    injectDependencies(savedInstanceState);
    super.onCreate(savedInstanceState);
    // Restores the earlier notifier before the layout is set, so only registrations made during
    // injection and super.onCreate went to injectionState.
    OnViewChangedNotifier.replaceNotifier(previousNotifier);
    // Setting the layout triggers onViewChanged, so titleView and listView are bound before
    // onResume calls refreshData.
    setContentView(R.layout.activity_withdraw_list);
  }
  
  @Override
  public <T extends View> T internalFindViewById(int id)
  {
    return findViewById(id);
  }
  
  /**
   * Binds the title and list first, because initViews uses both. Each action button gets a handler
   * only if its id is in the layout.
   */
  @Override
  public void onViewChanged(HasViews hasViews)
  {
    this.titleView = ((TextView)hasViews.internalFindViewById(R.id.title_text));
    this.listView = ((PullToRefreshListView)hasViews.internalFindViewById(R.id.withdraw_list));
    View view1 = hasViews.internalFindViewById(R.id.withdraw_action_1);
    View view2 = hasViews.internalFindViewById(R.id.withdraw_action_2);
    View view3 = hasViews.internalFindViewById(R.id.withdraw_action_3);
    if (view1 != null) {
      view1.setOnClickListener(new View.OnClickListener()
      {
        @Override
        public void onClick(View view)
        {
          WithdrawActivity_.this.openWithdrawPage();
        }
      });
    }
    if (view2 != null) {
      view2.setOnClickListener(new View.OnClickListener()
      {
        @Override
        public void onClick(View view)
        {
          WithdrawActivity_.this.openBankCardPage();
        }
      });
    }
    if (view3 != null) {
      view3.setOnClickListener(new View.OnClickListener()
      {
        @Override
        public void onClick(View view)
        {
          WithdrawActivity_.this.openHelpPage();
        }
      });
    }
    afterView();
    initViews();
  }
  
  /**
   * Each overload notifies after the Activity call. Replacing the content later rebinds the fields
   * and reruns afterView and initViews.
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

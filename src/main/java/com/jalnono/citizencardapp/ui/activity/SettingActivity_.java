/*
 * Sets up the settings activity and wires its actions to the parent's methods. onCreate registers
 * the activity with viewNotifier_ through init_, runs the parent's onCreate and then sets the
 * layout. Each setContentView override hands the activity to viewNotifier_, and onViewChanged
 * looks up the views, attaches the click handlers, and calls afterView and then initView. Four
 * methods are overridden so that showUpdateDialog and downloadUpdate run on the UI thread and
 * requestVersionInfo and startDownload run on a background executor, each then calling the
 * parent's version.
 */
package com.jalnono.citizencardapp.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.cytalia.abase.R;
import com.cytalia.abase.core.Abus_;
import com.jalnono.citizencardapp.bean.DownloadMeg;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * 系统设置页面
 */
public final class SettingActivity_ extends SettingActivity implements HasViews, OnViewChangedListener
 {

  /**
   * Receives this activity as a listener in init_, and gets the activity passed to it each time a
   * content view is set.
   */
  private final OnViewChangedNotifier viewNotifier_ = new OnViewChangedNotifier();

  @Override
  public void onCreate(Bundle savedInstanceState) {
    // previousNotifier keeps whatever a returns for viewNotifier_ and is passed back to a after
    // super.onCreate, so the pair of calls brackets init_ and the parent's setup.
    OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.a(viewNotifier_);
    init_(savedInstanceState);
    super.onCreate(savedInstanceState);
    OnViewChangedNotifier.a(previousNotifier);
    // The layout is set last, after this activity has been registered; the overridden
    // setContentView then passes the activity to viewNotifier_.
    setContentView(R.layout.activity_setting);
  }

  private void init_(Bundle savedInstanceState) {
    OnViewChangedNotifier.a((OnViewChangedListener) this);
    // bus is assigned before afterInject, so afterInject can use it.
    this.bus = Abus_.getInstance_(this);
    afterInject();
  }

  @Override
  public void setContentView(int layoutResID) {
    super.setContentView(layoutResID);
    viewNotifier_.a((HasViews) this);
  }

  @Override
  public void setContentView(View view) {
    super.setContentView(view);
    viewNotifier_.a((HasViews) this);
  }

  @Override
  public void setContentView(View view, ViewGroup.LayoutParams params) {
    super.setContentView(view, params);
    viewNotifier_.a((HasViews) this);
  }

  @Override
  public <T extends View> T a(int id) {
    // The cast is unchecked; a view of the wrong type fails with a ClassCastException where the
    // result is assigned.
    return ((T) findViewById(id));
  }

  @Override
  public void onViewChanged(HasViews hasViews) {
    // These fields must be assigned here before initView at the end of this method reads them.
    titleText = ((TextView) hasViews.a(R.id.titleText));
    logoutButton = ((Button) hasViews.a(R.id.logoutButton));
    versionText = ((TextView) hasViews.a(R.id.versionText));
    cacheSizeText = ((TextView) hasViews.a(R.id.cacheSizeText));
    View view_clearCacheLayout = hasViews.a(R.id.clearCacheLayout);
    View view_checkUpdateLayout = hasViews.a(R.id.checkUpdateLayout);
    View view_contactLayout = hasViews.a(R.id.contactLayout);
    View view_websiteLayout = hasViews.a(R.id.websiteLayout);
    View view_shareLayout = hasViews.a(R.id.shareLayout);
    View view_helpLayout = hasViews.a(R.id.helpLayout);
    // A handler is attached only when the view exists in the layout; a missing view leaves its
    // action unreachable and raises no error.
    if (view_clearCacheLayout!= null) {
      view_clearCacheLayout.setOnClickListener(new View.OnClickListener() {


        @Override
        public void onClick(View view) {
          SettingActivity_.this.clearCache();
        }

      }
      );
    }
    if (view_checkUpdateLayout!= null) {
      view_checkUpdateLayout.setOnClickListener(new View.OnClickListener() {


        @Override
        public void onClick(View view) {
          SettingActivity_.this.checkUpdate();
        }

      }
      );
    }
    if (view_contactLayout!= null) {
      view_contactLayout.setOnClickListener(new View.OnClickListener() {


        @Override
        public void onClick(View view) {
          SettingActivity_.this.contactService();
        }

      }
      );
    }
    if (view_websiteLayout!= null) {
      view_websiteLayout.setOnClickListener(new View.OnClickListener() {


        @Override
        public void onClick(View view) {
          SettingActivity_.this.openWebsite();
        }

      }
      );
    }
    if (view_shareLayout!= null) {
      view_shareLayout.setOnClickListener(new View.OnClickListener() {


        @Override
        public void onClick(View view) {
          SettingActivity_.this.shareApp();
        }

      }
      );
    }
    // The logout handler is attached even while the button is hidden, and it only takes effect
    // once initView shows the button.
    if (logoutButton!= null) {
      logoutButton.setOnClickListener(new View.OnClickListener() {


        @Override
        public void onClick(View view) {
          SettingActivity_.this.logout();
        }

      }
      );
    }
    if (view_helpLayout!= null) {
      view_helpLayout.setOnClickListener(new View.OnClickListener() {


        @Override
        public void onClick(View view) {
          SettingActivity_.this.openHelp();
        }

      }
      );
    }
    // These run only after every view is bound and every listener is attached.
    afterView();
    initView();
  }

  @Override
  void showUpdateDialog(final DownloadMeg data) {
    // With a zero delay the parent's dialog code runs on the UI thread, because this call comes
    // from the HTTP callback.
    UiThreadExecutor.a("", new Runnable() {


      @Override
      public void run() {
        SettingActivity_.super.showUpdateDialog(data);
      }

    }
    , 0L);
  }

  @Override
  void requestVersionInfo() {
    // The request is set up off the UI thread; any Throwable goes to the default
    // uncaught-exception handler and is not swallowed.
    BackgroundExecutor.a(new BackgroundExecutor.Task("", 0L, "") {


      @Override
      public void a() {
        try {
          SettingActivity_.super.requestVersionInfo();
        } catch (Throwable e) {
          Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
        }
      }

    }
    );
  }

  @Override
  void downloadUpdate() {
    // The UI-thread hop comes before startDownload, which then moves the work to the background.
    UiThreadExecutor.a("", new Runnable() {


      @Override
      public void run() {
        SettingActivity_.super.downloadUpdate();
      }

    }
    , 0L);
  }

  @Override
  void startDownload() {
    // The download is started from a background task, and errors are forwarded the same way as in
    // requestVersionInfo.
    BackgroundExecutor.a(new BackgroundExecutor.Task("", 0L, "") {


      @Override
      public void a() {
        try {
          SettingActivity_.super.startDownload();
        } catch (Throwable e) {
          Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
        }
      }

    }
    );
  }

}

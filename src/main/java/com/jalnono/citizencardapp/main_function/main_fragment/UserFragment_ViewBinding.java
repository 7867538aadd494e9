/*
 * Connects a UserFragment to its inflated layout in two phases. The constructor looks up each
 * required view by id, stores it in the fragment's field where one exists and attaches a
 * debouncing listener that forwards clicks to the fragment. unbind reverses this by nulling those
 * fields and detaching every listener. The binding keeps its own reference to each clickable view,
 * apart from the fragment's fields, because eleven clickable views have no field and unbind must
 * still reach them. The constructor needs a view tree holding every id used here, and unbind may
 * run only once after it.
 */
package com.jalnono.citizencardapp.main_function.main_fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalnono.citizencardapp.R;

/**
 * Binds UserFragment's views and sends its 24 click targets to one onViewClicked(View), which
 * tells them apart by the clicked view's id.
 */
public class UserFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, which uses it as the sign that the bindings are still
   * live.
   */
  private UserFragment target;
  /**
   * Held so unbind can remove the listener, including from views the fragment has no field for,
   * such as tv_merchant.
   */
  private View rlMymessageView;
  private View ivXinxView;
  private View imgChangeView;
  private View tvOyIpView;
  private View eyeView;
  private View relativeMessageView;
  private View tvFadeBackView;
  private View tvMerchantView;
  private View tvUserCardView;
  private View tvOrderView;
  private View tvUserWatchView;
  private View tvMessageView;
  private View updateRlView;
  private View careVersionButView;
  private View tvUserBankCardView;
  private View tvCzView;
  private View tvInviteFriendView;
  private View mineWalletView;
  private View detailDealView;
  private View queryAccountView;
  private View tvTestView;
  private View tvAboutUsView;
  private View tvChangeIpView;
  private View tvUserMessageView;

  public UserFragment_ViewBinding(final UserFragment target, View source) {
    this.target = target;

    // Reused for each lookup that needs both a field and a listener.
    View view;
    // findRequiredViewAsType throws at once if the id is missing from source or the view has
    // another type; the quoted text names the field in that error.
    target.pointIv = Utils.findRequiredViewAsType(source, R.id.iv_point, "field 'pointIv'", ImageView.class);
    target.mImgIcon = Utils.findRequiredViewAsType(source, R.id.img_icon, "field 'mImgIcon'", ImageView.class);
    target.account = Utils.findRequiredViewAsType(source, R.id.account, "field 'account'", TextView.class);
    target.tv_money = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tv_money'", TextView.class);
    target.mTxtName = Utils.findRequiredViewAsType(source, R.id.txt_name, "field 'mTxtName'", TextView.class);
    target.mTvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'mTvPhone'", TextView.class);
    // Clickable views are found untyped first so the same view can take the listener, then cast
    // for the field; a wrong type throws, and the message names img_change.
    view = Utils.findRequiredView(source, R.id.img_change, "field 'img_change' and method 'onViewClicked'");
    target.img_change = Utils.castView(view, R.id.img_change, "field 'img_change'", ImageView.class);
    imgChangeView = view;
    // DebouncingOnClickListener blocks further clicks on every listener of that kind until a reset
    // posted to the main thread runs, so two quick taps, even on different items, reach
    // onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Each listener forwards the clicked view itself, so onViewClicked must tell targets apart
        // by p0's id; a new target also needs a case there.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_oy_ip, "field 'tvOyIp' and method 'onViewClicked'");
    target.tvOyIp = Utils.castView(view, R.id.tv_oy_ip, "field 'tvOyIp'", TextView.class);
    tvOyIpView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_about_us, "field 'mTvAboutUs' and method 'onViewClicked'");
    target.mTvAboutUs = Utils.castView(view, R.id.tv_about_us, "field 'mTvAboutUs'", TextView.class);
    tvAboutUsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // line_merchant is bound as a field only and gets no listener; the clickable merchant item is
    // tv_merchant, bound further down.
    target.tvMerchant = Utils.findRequiredViewAsType(source, R.id.line_merchant, "field 'tvMerchant'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_invite_friend, "field 'mTvInviteFriend' and method 'onViewClicked'");
    target.mTvInviteFriend = Utils.castView(view, R.id.tv_invite_friend, "field 'mTvInviteFriend'", TextView.class);
    tvInviteFriendView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_fade_back, "field 'mTvFadeBack' and method 'onViewClicked'");
    target.mTvFadeBack = Utils.castView(view, R.id.tv_fade_back, "field 'mTvFadeBack'", TextView.class);
    tvFadeBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_xinx, "field 'iv_xinx' and method 'onViewClicked'");
    target.iv_xinx = Utils.castView(view, R.id.iv_xinx, "field 'iv_xinx'", ImageView.class);
    ivXinxView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_mymessage, "field 'mRlMymessage' and method 'onViewClicked'");
    target.mRlMymessage = Utils.castView(view, R.id.rl_mymessage, "field 'mRlMymessage'", RelativeLayout.class);
    rlMymessageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_user_card, "field 'mTvUserCard' and method 'onViewClicked'");
    target.mTvUserCard = Utils.castView(view, R.id.tv_user_card, "field 'mTvUserCard'", TextView.class);
    tvUserCardView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_order, "field 'mTvOrder' and method 'onViewClicked'");
    target.mTvOrder = Utils.castView(view, R.id.tv_order, "field 'mTvOrder'", TextView.class);
    tvOrderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_user_bank_card, "field 'mTvUserBankCard' and method 'onViewClicked'");
    target.mTvUserBankCard = Utils.castView(view, R.id.tv_user_bank_card, "field 'mTvUserBankCard'", TextView.class);
    tvUserBankCardView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.relative_message, "field 'relativeMessage' and method 'onViewClicked'");
    target.relativeMessage = Utils.castView(view, R.id.relative_message, "field 'relativeMessage'", RelativeLayout.class);
    relativeMessageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // message_num and line_account are display-only: they get no listener and no entry among the
    // views unbind detaches.
    target.messageNum = Utils.findRequiredViewAsType(source, R.id.message_num, "field 'messageNum'", TextView.class);
    target.lineAccount = Utils.findRequiredViewAsType(source, R.id.line_account, "field 'lineAccount'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.eye, "field 'eye' and method 'onViewClicked'");
    target.eye = Utils.castView(view, R.id.eye, "field 'eye'", ImageView.class);
    eyeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // From here on, views get a listener but no fragment field; the binding's own reference is the
    // only handle unbind has on them.
    view = Utils.findRequiredView(source, R.id.tv_merchant, "method 'onViewClicked'");
    tvMerchantView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_user_watch, "method 'onViewClicked'");
    tvUserWatchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_message, "method 'onViewClicked'");
    tvMessageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.update_rl, "method 'onViewClicked'");
    updateRlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.care_version_but, "method 'onViewClicked'");
    careVersionButView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_cz, "method 'onViewClicked'");
    tvCzView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mine_wallet, "method 'onViewClicked'");
    mineWalletView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.detail_deal, "method 'onViewClicked'");
    detailDealView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.query_account, "method 'onViewClicked'");
    queryAccountView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_test, "method 'onViewClicked'");
    tvTestView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_change_ip, "method 'onViewClicked'");
    tvChangeIpView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_user_message, "method 'onViewClicked'");
    tvUserMessageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    UserFragment target = this.target;
    // A second call finds target already null and throws here, before touching any view that was
    // nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so the fragment is no longer reachable through this binding whatever happens
    // below.
    this.target = null;

    // Nulling the fields lets the old views be freed; fragment code that reads them after unbind
    // gets null.
    target.pointIv = null;
    target.mImgIcon = null;
    target.account = null;
    target.tv_money = null;
    target.mTxtName = null;
    target.mTvPhone = null;
    target.img_change = null;
    target.tvOyIp = null;
    target.mTvAboutUs = null;
    target.tvMerchant = null;
    target.mTvInviteFriend = null;
    target.mTvFadeBack = null;
    target.iv_xinx = null;
    target.mRlMymessage = null;
    target.mTvUserCard = null;
    target.mTvOrder = null;
    target.mTvUserBankCard = null;
    target.relativeMessage = null;
    target.messageNum = null;
    target.lineAccount = null;
    target.eye = null;

    // Each listener holds the fragment; removing it stops a click from reaching a fragment whose
    // views are gone, and dropping the reference lets the view be freed.
    rlMymessageView.setOnClickListener(null);
    rlMymessageView = null;
    ivXinxView.setOnClickListener(null);
    ivXinxView = null;
    imgChangeView.setOnClickListener(null);
    imgChangeView = null;
    tvOyIpView.setOnClickListener(null);
    tvOyIpView = null;
    eyeView.setOnClickListener(null);
    eyeView = null;
    relativeMessageView.setOnClickListener(null);
    relativeMessageView = null;
    tvFadeBackView.setOnClickListener(null);
    tvFadeBackView = null;
    tvMerchantView.setOnClickListener(null);
    tvMerchantView = null;
    tvUserCardView.setOnClickListener(null);
    tvUserCardView = null;
    tvOrderView.setOnClickListener(null);
    tvOrderView = null;
    tvUserWatchView.setOnClickListener(null);
    tvUserWatchView = null;
    tvMessageView.setOnClickListener(null);
    tvMessageView = null;
    updateRlView.setOnClickListener(null);
    updateRlView = null;
    careVersionButView.setOnClickListener(null);
    careVersionButView = null;
    tvUserBankCardView.setOnClickListener(null);
    tvUserBankCardView = null;
    tvCzView.setOnClickListener(null);
    tvCzView = null;
    tvInviteFriendView.setOnClickListener(null);
    tvInviteFriendView = null;
    mineWalletView.setOnClickListener(null);
    mineWalletView = null;
    detailDealView.setOnClickListener(null);
    detailDealView = null;
    queryAccountView.setOnClickListener(null);
    queryAccountView = null;
    tvTestView.setOnClickListener(null);
    tvTestView = null;
    tvAboutUsView.setOnClickListener(null);
    tvAboutUsView = null;
    tvChangeIpView.setOnClickListener(null);
    tvChangeIpView = null;
    // The last of the 24 views; every view given a listener in the constructor is detached here.
    tvUserMessageView.setOnClickListener(null);
    tvUserMessageView = null;
  }
}

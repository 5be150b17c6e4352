/*
 * Maps Android layout resource IDs and root-view tags to data binding objects for 58 layouts: 50
 * whose names start with activity_ and 8 with fragment_. A resource ID is first turned into a
 * small local id (1 to 58) through INTERNAL_LAYOUT_ID_LOOKUP. The single-view getDataBinder then
 * requires a tag on the root view, picks one of two switch methods by local id range, and builds
 * the matching BindingImpl only when the tag equals the string expected for that layout.
 * getLayoutId works the other way, from tag string to resource ID, and convertBrIdToString names
 * the two binding variable ids. All tables are static and filled once, so instances hold no state
 * of their own.
 */
package com.telnero.android;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.telnero.android.databinding.ActivityAccountBindingImpl;
import com.telnero.android.databinding.ActivityActivationBindingImpl;
import com.telnero.android.databinding.ActivityAddBankaccountBindingImpl;
import com.telnero.android.databinding.ActivityAddCardBindingImpl;
import com.telnero.android.databinding.ActivityAddressBindingImpl;
import com.telnero.android.databinding.ActivityAntiPhishingCodeBindingImpl;
import com.telnero.android.databinding.ActivityAuthenticationBindingImpl;
import com.telnero.android.databinding.ActivityBankaccountsBindingImpl;
import com.telnero.android.databinding.ActivityBaseBindingImpl;
import com.telnero.android.databinding.ActivityBasePlanBindingImpl;
import com.telnero.android.databinding.ActivityCalculateProfitBindingImpl;
import com.telnero.android.databinding.ActivityCardsBindingImpl;
import com.telnero.android.databinding.ActivityChangePasswordBindingImpl;
import com.telnero.android.databinding.ActivityCheckTwoFaBindingImpl;
import com.telnero.android.databinding.ActivityChoosePinCodeBindingImpl;
import com.telnero.android.databinding.ActivityClubTransactionsBindingImpl;
import com.telnero.android.databinding.ActivityCryptoCurrenciesBindingImpl;
import com.telnero.android.databinding.ActivityDepositBindingImpl;
import com.telnero.android.databinding.ActivityEditProfileBindingImpl;
import com.telnero.android.databinding.ActivityForexAccountTransfersBindingImpl;
import com.telnero.android.databinding.ActivityForexTemplatesBindingImpl;
import com.telnero.android.databinding.ActivityForgotPasswordBindingImpl;
import com.telnero.android.databinding.ActivityGoogleAuthActivationBindingImpl;
import com.telnero.android.databinding.ActivityIdCardBindingImpl;
import com.telnero.android.databinding.ActivityIntroBindingImpl;
import com.telnero.android.databinding.ActivityInvestmentBindingImpl;
import com.telnero.android.databinding.ActivityInviteFriendsBindingImpl;
import com.telnero.android.databinding.ActivityIrtDepositBindingImpl;
import com.telnero.android.databinding.ActivityLiveChatBindingImpl;
import com.telnero.android.databinding.ActivityLoginBindingImpl;
import com.telnero.android.databinding.ActivityLongInvestmentPlanBindingImpl;
import com.telnero.android.databinding.ActivityMainBindingImpl;
import com.telnero.android.databinding.ActivityOrdersBindingImpl;
import com.telnero.android.databinding.ActivityOtpBindingImpl;
import com.telnero.android.databinding.ActivityPasswordBindingImpl;
import com.telnero.android.databinding.ActivityPinCodeBindingImpl;
import com.telnero.android.databinding.ActivityPoolPartyBindingImpl;
import com.telnero.android.databinding.ActivityQuickOrderHistoryBindingImpl;
import com.telnero.android.databinding.ActivityRegisterBindingImpl;
import com.telnero.android.databinding.ActivityResetPasswordBindingImpl;
import com.telnero.android.databinding.ActivitySelfieBindingImpl;
import com.telnero.android.databinding.ActivitySplashBindingImpl;
import com.telnero.android.databinding.ActivityTradeBindingImpl;
import com.telnero.android.databinding.ActivityTradeMarketsBindingImpl;
import com.telnero.android.databinding.ActivityTradingViewBindingImpl;
import com.telnero.android.databinding.ActivityTransactionsBindingImpl;
import com.telnero.android.databinding.ActivityTwoStepAuthenticationBindingImpl;
import com.telnero.android.databinding.ActivityUserLevelsBindingImpl;
import com.telnero.android.databinding.ActivityWalletBindingImpl;
import com.telnero.android.databinding.ActivityWithdrawBindingImpl;
import com.telnero.android.databinding.FragmentAccountBindingImpl;
import com.telnero.android.databinding.FragmentClubBindingImpl;
import com.telnero.android.databinding.FragmentDashboardBindingImpl;
import com.telnero.android.databinding.FragmentForexBindingImpl;
import com.telnero.android.databinding.FragmentMarketsBindingImpl;
import com.telnero.android.databinding.FragmentQuickOrderBindingImpl;
import com.telnero.android.databinding.FragmentTradeBindingImpl;
import com.telnero.android.databinding.FragmentWalletsBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Holds only static lookup tables and stateless methods, so every instance behaves the same. The
 * three tables (resource ID to local id, tag to resource ID, variable id to name) and the switch
 * cases must all list the same layouts; otherwise one lookup will find a layout that another
 * misses.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

  /**
   * Local ids run from 1 with no gaps. 0 is left unused because SparseIntArray.get returns 0 for a
   * missing key, and getDataBinder treats 0 as a layout that is not one of these. Ids 1 to 50 are
   * handled by internalGetViewDataBinding0.
   */
  private static final int LAYOUT_ACTIVITYACCOUNT = 1;

  private static final int LAYOUT_ACTIVITYACTIVATION = 2;

  private static final int LAYOUT_ACTIVITYADDBANKACCOUNT = 3;

  private static final int LAYOUT_ACTIVITYADDCARD = 4;

  private static final int LAYOUT_ACTIVITYADDRESS = 5;

  private static final int LAYOUT_ACTIVITYANTIPHISHINGCODE = 6;

  private static final int LAYOUT_ACTIVITYAUTHENTICATION = 7;

  private static final int LAYOUT_ACTIVITYBANKACCOUNTS = 8;

  private static final int LAYOUT_ACTIVITYBASE = 9;

  private static final int LAYOUT_ACTIVITYBASEPLAN = 10;

  private static final int LAYOUT_ACTIVITYCALCULATEPROFIT = 11;

  private static final int LAYOUT_ACTIVITYCARDS = 12;

  private static final int LAYOUT_ACTIVITYCHANGEPASSWORD = 13;

  private static final int LAYOUT_ACTIVITYCHECKTWOFA = 14;

  private static final int LAYOUT_ACTIVITYCHOOSEPINCODE = 15;

  private static final int LAYOUT_ACTIVITYCLUBTRANSACTIONS = 16;

  private static final int LAYOUT_ACTIVITYCRYPTOCURRENCIES = 17;

  private static final int LAYOUT_ACTIVITYDEPOSIT = 18;

  private static final int LAYOUT_ACTIVITYEDITPROFILE = 19;

  private static final int LAYOUT_ACTIVITYFOREXACCOUNTTRANSFERS = 20;

  private static final int LAYOUT_ACTIVITYFOREXTEMPLATES = 21;

  private static final int LAYOUT_ACTIVITYFORGOTPASSWORD = 22;

  private static final int LAYOUT_ACTIVITYGOOGLEAUTHACTIVATION = 23;

  private static final int LAYOUT_ACTIVITYIDCARD = 24;

  private static final int LAYOUT_ACTIVITYINTRO = 25;

  private static final int LAYOUT_ACTIVITYINVESTMENT = 26;

  private static final int LAYOUT_ACTIVITYINVITEFRIENDS = 27;

  private static final int LAYOUT_ACTIVITYIRTDEPOSIT = 28;

  private static final int LAYOUT_ACTIVITYLIVECHAT = 29;

  private static final int LAYOUT_ACTIVITYLOGIN = 30;

  private static final int LAYOUT_ACTIVITYLONGINVESTMENTPLAN = 31;

  private static final int LAYOUT_ACTIVITYMAIN = 32;

  private static final int LAYOUT_ACTIVITYORDERS = 33;

  private static final int LAYOUT_ACTIVITYOTP = 34;

  private static final int LAYOUT_ACTIVITYPASSWORD = 35;

  private static final int LAYOUT_ACTIVITYPINCODE = 36;

  private static final int LAYOUT_ACTIVITYPOOLPARTY = 37;

  private static final int LAYOUT_ACTIVITYQUICKORDERHISTORY = 38;

  private static final int LAYOUT_ACTIVITYREGISTER = 39;

  private static final int LAYOUT_ACTIVITYRESETPASSWORD = 40;

  private static final int LAYOUT_ACTIVITYSELFIE = 41;

  private static final int LAYOUT_ACTIVITYSPLASH = 42;

  private static final int LAYOUT_ACTIVITYTRADE = 43;

  private static final int LAYOUT_ACTIVITYTRADEMARKETS = 44;

  private static final int LAYOUT_ACTIVITYTRADINGVIEW = 45;

  private static final int LAYOUT_ACTIVITYTRANSACTIONS = 46;

  private static final int LAYOUT_ACTIVITYTWOSTEPAUTHENTICATION = 47;

  private static final int LAYOUT_ACTIVITYUSERLEVELS = 48;

  private static final int LAYOUT_ACTIVITYWALLET = 49;

  /**
   * Last id of the first group. In integer division (50 - 1) / 50 = 0, so this layout is still
   * served by internalGetViewDataBinding0.
   */
  private static final int LAYOUT_ACTIVITYWITHDRAW = 50;

  /**
   * First id of the second group. (51 - 1) / 50 = 1, so this id and every later local id up to 100
   * are routed to internalGetViewDataBinding1.
   */
  private static final int LAYOUT_FRAGMENTACCOUNT = 51;

  private static final int LAYOUT_FRAGMENTCLUB = 52;

  private static final int LAYOUT_FRAGMENTDASHBOARD = 53;

  private static final int LAYOUT_FRAGMENTFOREX = 54;

  private static final int LAYOUT_FRAGMENTMARKETS = 55;

  private static final int LAYOUT_FRAGMENTQUICKORDER = 56;

  private static final int LAYOUT_FRAGMENTTRADE = 57;

  /**
   * Highest local id, equal to the number of layouts. A new layout would take 59, and (59 - 1) /
   * 50 = 1 still sends it to internalGetViewDataBinding1, so its case belongs in that method.
   */
  private static final int LAYOUT_FRAGMENTWALLETS = 58;

  /**
   * Maps each layout resource ID to its local id. The initial capacity of 58 matches the number of
   * entries put in the static block below, so the array is sized for the full table from the
   * start.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(58);

  static {
    // Filled once, when the class is initialized, so the table is complete before any
    // getDataBinder call reads it. The keys are R.layout resource IDs, and this table turns them
    // into the 1-based local ids that the switch cases test. A repeated key would overwrite the
    // earlier entry.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_account, LAYOUT_ACTIVITYACCOUNT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_activation, LAYOUT_ACTIVITYACTIVATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_add_bankaccount, LAYOUT_ACTIVITYADDBANKACCOUNT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_add_card, LAYOUT_ACTIVITYADDCARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_address, LAYOUT_ACTIVITYADDRESS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_anti_phishing_code, LAYOUT_ACTIVITYANTIPHISHINGCODE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_authentication, LAYOUT_ACTIVITYAUTHENTICATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_bankaccounts, LAYOUT_ACTIVITYBANKACCOUNTS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_base, LAYOUT_ACTIVITYBASE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_base_plan, LAYOUT_ACTIVITYBASEPLAN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_calculate_profit, LAYOUT_ACTIVITYCALCULATEPROFIT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_cards, LAYOUT_ACTIVITYCARDS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_change_password, LAYOUT_ACTIVITYCHANGEPASSWORD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_check_two_fa, LAYOUT_ACTIVITYCHECKTWOFA);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_choose_pin_code, LAYOUT_ACTIVITYCHOOSEPINCODE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_club_transactions, LAYOUT_ACTIVITYCLUBTRANSACTIONS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_crypto_currencies, LAYOUT_ACTIVITYCRYPTOCURRENCIES);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_deposit, LAYOUT_ACTIVITYDEPOSIT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_edit_profile, LAYOUT_ACTIVITYEDITPROFILE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_forex_account_transfers, LAYOUT_ACTIVITYFOREXACCOUNTTRANSFERS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_forex_templates, LAYOUT_ACTIVITYFOREXTEMPLATES);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_forgot_password, LAYOUT_ACTIVITYFORGOTPASSWORD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_google_auth_activation, LAYOUT_ACTIVITYGOOGLEAUTHACTIVATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_id_card, LAYOUT_ACTIVITYIDCARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_intro, LAYOUT_ACTIVITYINTRO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_investment, LAYOUT_ACTIVITYINVESTMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_invite_friends, LAYOUT_ACTIVITYINVITEFRIENDS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_irt_deposit, LAYOUT_ACTIVITYIRTDEPOSIT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_live_chat, LAYOUT_ACTIVITYLIVECHAT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_login, LAYOUT_ACTIVITYLOGIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_long_investment_plan, LAYOUT_ACTIVITYLONGINVESTMENTPLAN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_main, LAYOUT_ACTIVITYMAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_orders, LAYOUT_ACTIVITYORDERS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_otp, LAYOUT_ACTIVITYOTP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_password, LAYOUT_ACTIVITYPASSWORD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_pin_code, LAYOUT_ACTIVITYPINCODE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_pool_party, LAYOUT_ACTIVITYPOOLPARTY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_quick_order_history, LAYOUT_ACTIVITYQUICKORDERHISTORY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_register, LAYOUT_ACTIVITYREGISTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_reset_password, LAYOUT_ACTIVITYRESETPASSWORD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_selfie, LAYOUT_ACTIVITYSELFIE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_splash, LAYOUT_ACTIVITYSPLASH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_trade, LAYOUT_ACTIVITYTRADE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_trade_markets, LAYOUT_ACTIVITYTRADEMARKETS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_trading_view, LAYOUT_ACTIVITYTRADINGVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_transactions, LAYOUT_ACTIVITYTRANSACTIONS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_two_step_authentication, LAYOUT_ACTIVITYTWOSTEPAUTHENTICATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_user_levels, LAYOUT_ACTIVITYUSERLEVELS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_wallet, LAYOUT_ACTIVITYWALLET);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_withdraw, LAYOUT_ACTIVITYWITHDRAW);
    // Fragment layouts start here at local id 51, the first id of the second dispatch group.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_account, LAYOUT_FRAGMENTACCOUNT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_club, LAYOUT_FRAGMENTCLUB);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_dashboard, LAYOUT_FRAGMENTDASHBOARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_forex, LAYOUT_FRAGMENTFOREX);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_markets, LAYOUT_FRAGMENTMARKETS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_quick_order, LAYOUT_FRAGMENTQUICKORDER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_trade, LAYOUT_FRAGMENTTRADE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_wallets, LAYOUT_FRAGMENTWALLETS);
  }

  /**
   * Variant that takes several root views. It returns null when the array is null or empty and
   * looks up the local id in the same way as the single-view variant. It checks the tag of the
   * first view only; the other views in the array are never read.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // Guard placed before views[0] is read, so a null array cannot cause a NullPointerException
    // and an empty array cannot cause an ArrayIndexOutOfBoundsException.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // Only a positive local id means the layout belongs to this mapper. Any other value skips the
    // tag check and ends in the null return.
    if(localizedLayoutId > 0) {
      // The missing-tag error is raised only after the layout ID is known to be one of these, so
      // an unknown layout with an untagged view still gets null rather than an exception.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
      }
    }
    return null;
  }

  /**
   * Builds the binding for local ids 1 to 50. Each case compares the root view's tag with the
   * fixed string for its layout, so a view carrying the tag of another layout throws instead of
   * being bound with the wrong class. String.equals returns false for any tag that is not a
   * String, so a non-String tag also ends in IllegalArgumentException.
   */
  private final ViewDataBinding internalGetViewDataBinding0(DataBindingComponent component,
        View view, int internalId, Object tag) {
    // Each id from 1 to 50 has a case that either returns or throws, so no case falls through into
    // the next.
    switch(internalId) {
      // Example: R.layout.activity_account maps to local id 1. A root view tagged
      // layout/activity_account_0 then yields an ActivityAccountBindingImpl, and any other tag
      // throws with the received value in the message.
      case  LAYOUT_ACTIVITYACCOUNT: {
        // equals is called on the literal rather than on the tag, so the comparison always uses
        // String.equals and cannot fail on the tag object's own equals.
        if ("layout/activity_account_0".equals(tag)) {
          return new ActivityAccountBindingImpl(component, view);
        }
        // The message carries the received tag so a layout and view mismatch can be traced.
        // Control never moves on to try other cases.
        throw new IllegalArgumentException("The tag for activity_account is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYACTIVATION: {
        if ("layout/activity_activation_0".equals(tag)) {
          return new ActivityActivationBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_activation is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYADDBANKACCOUNT: {
        if ("layout/activity_add_bankaccount_0".equals(tag)) {
          return new ActivityAddBankaccountBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_add_bankaccount is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYADDCARD: {
        if ("layout/activity_add_card_0".equals(tag)) {
          return new ActivityAddCardBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_add_card is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYADDRESS: {
        if ("layout/activity_address_0".equals(tag)) {
          return new ActivityAddressBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_address is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYANTIPHISHINGCODE: {
        if ("layout/activity_anti_phishing_code_0".equals(tag)) {
          return new ActivityAntiPhishingCodeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_anti_phishing_code is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYAUTHENTICATION: {
        if ("layout/activity_authentication_0".equals(tag)) {
          return new ActivityAuthenticationBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_authentication is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYBANKACCOUNTS: {
        if ("layout/activity_bankaccounts_0".equals(tag)) {
          return new ActivityBankaccountsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_bankaccounts is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYBASE: {
        if ("layout/activity_base_0".equals(tag)) {
          return new ActivityBaseBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_base is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYBASEPLAN: {
        if ("layout/activity_base_plan_0".equals(tag)) {
          return new ActivityBasePlanBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_base_plan is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYCALCULATEPROFIT: {
        if ("layout/activity_calculate_profit_0".equals(tag)) {
          return new ActivityCalculateProfitBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_calculate_profit is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYCARDS: {
        if ("layout/activity_cards_0".equals(tag)) {
          return new ActivityCardsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_cards is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYCHANGEPASSWORD: {
        if ("layout/activity_change_password_0".equals(tag)) {
          return new ActivityChangePasswordBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_change_password is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYCHECKTWOFA: {
        if ("layout/activity_check_two_fa_0".equals(tag)) {
          return new ActivityCheckTwoFaBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_check_two_fa is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYCHOOSEPINCODE: {
        if ("layout/activity_choose_pin_code_0".equals(tag)) {
          return new ActivityChoosePinCodeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_choose_pin_code is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYCLUBTRANSACTIONS: {
        if ("layout/activity_club_transactions_0".equals(tag)) {
          return new ActivityClubTransactionsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_club_transactions is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYCRYPTOCURRENCIES: {
        if ("layout/activity_crypto_currencies_0".equals(tag)) {
          return new ActivityCryptoCurrenciesBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_crypto_currencies is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYDEPOSIT: {
        if ("layout/activity_deposit_0".equals(tag)) {
          return new ActivityDepositBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_deposit is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYEDITPROFILE: {
        if ("layout/activity_edit_profile_0".equals(tag)) {
          return new ActivityEditProfileBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_edit_profile is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYFOREXACCOUNTTRANSFERS: {
        if ("layout/activity_forex_account_transfers_0".equals(tag)) {
          return new ActivityForexAccountTransfersBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_forex_account_transfers is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYFOREXTEMPLATES: {
        if ("layout/activity_forex_templates_0".equals(tag)) {
          return new ActivityForexTemplatesBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_forex_templates is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYFORGOTPASSWORD: {
        if ("layout/activity_forgot_password_0".equals(tag)) {
          return new ActivityForgotPasswordBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_forgot_password is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYGOOGLEAUTHACTIVATION: {
        if ("layout/activity_google_auth_activation_0".equals(tag)) {
          return new ActivityGoogleAuthActivationBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_google_auth_activation is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYIDCARD: {
        if ("layout/activity_id_card_0".equals(tag)) {
          return new ActivityIdCardBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_id_card is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYINTRO: {
        if ("layout/activity_intro_0".equals(tag)) {
          return new ActivityIntroBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_intro is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYINVESTMENT: {
        if ("layout/activity_investment_0".equals(tag)) {
          return new ActivityInvestmentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_investment is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYINVITEFRIENDS: {
        if ("layout/activity_invite_friends_0".equals(tag)) {
          return new ActivityInviteFriendsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_invite_friends is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYIRTDEPOSIT: {
        if ("layout/activity_irt_deposit_0".equals(tag)) {
          return new ActivityIrtDepositBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_irt_deposit is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYLIVECHAT: {
        if ("layout/activity_live_chat_0".equals(tag)) {
          return new ActivityLiveChatBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_live_chat is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYLOGIN: {
        if ("layout/activity_login_0".equals(tag)) {
          return new ActivityLoginBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_login is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYLONGINVESTMENTPLAN: {
        if ("layout/activity_long_investment_plan_0".equals(tag)) {
          return new ActivityLongInvestmentPlanBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_long_investment_plan is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYMAIN: {
        if ("layout/activity_main_0".equals(tag)) {
          return new ActivityMainBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_main is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYORDERS: {
        if ("layout/activity_orders_0".equals(tag)) {
          return new ActivityOrdersBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_orders is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYOTP: {
        if ("layout/activity_otp_0".equals(tag)) {
          return new ActivityOtpBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_otp is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYPASSWORD: {
        if ("layout/activity_password_0".equals(tag)) {
          return new ActivityPasswordBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_password is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYPINCODE: {
        if ("layout/activity_pin_code_0".equals(tag)) {
          return new ActivityPinCodeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_pin_code is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYPOOLPARTY: {
        if ("layout/activity_pool_party_0".equals(tag)) {
          return new ActivityPoolPartyBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_pool_party is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYQUICKORDERHISTORY: {
        if ("layout/activity_quick_order_history_0".equals(tag)) {
          return new ActivityQuickOrderHistoryBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_quick_order_history is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYREGISTER: {
        if ("layout/activity_register_0".equals(tag)) {
          return new ActivityRegisterBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_register is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYRESETPASSWORD: {
        if ("layout/activity_reset_password_0".equals(tag)) {
          return new ActivityResetPasswordBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_reset_password is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYSELFIE: {
        if ("layout/activity_selfie_0".equals(tag)) {
          return new ActivitySelfieBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_selfie is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYSPLASH: {
        if ("layout/activity_splash_0".equals(tag)) {
          return new ActivitySplashBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_splash is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYTRADE: {
        if ("layout/activity_trade_0".equals(tag)) {
          return new ActivityTradeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_trade is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYTRADEMARKETS: {
        if ("layout/activity_trade_markets_0".equals(tag)) {
          return new ActivityTradeMarketsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_trade_markets is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYTRADINGVIEW: {
        if ("layout/activity_trading_view_0".equals(tag)) {
          return new ActivityTradingViewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_trading_view is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYTRANSACTIONS: {
        if ("layout/activity_transactions_0".equals(tag)) {
          return new ActivityTransactionsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_transactions is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYTWOSTEPAUTHENTICATION: {
        if ("layout/activity_two_step_authentication_0".equals(tag)) {
          return new ActivityTwoStepAuthenticationBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_two_step_authentication is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYUSERLEVELS: {
        if ("layout/activity_user_levels_0".equals(tag)) {
          return new ActivityUserLevelsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_user_levels is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYWALLET: {
        if ("layout/activity_wallet_0".equals(tag)) {
          return new ActivityWalletBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_wallet is invalid. Received: " + tag);
      }
      // Local id 50 is the last case this method handles. A case added here for an id above 50
      // would never run, because getDataBinder sends only ids 1 to 50 to this method.
      case  LAYOUT_ACTIVITYWITHDRAW: {
        if ("layout/activity_withdraw_0".equals(tag)) {
          return new ActivityWithdrawBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_withdraw is invalid. Received: " + tag);
      }
    }
    // Reached only when internalId lies outside 1 to 50. getDataBinder's range split never passes
    // such an id to this method.
    return null;
  }

  /**
   * Same tag check as internalGetViewDataBinding0, but for local ids 51 to 58, the fragment
   * layouts. This method would also receive any local id from 59 to 100.
   */
  private final ViewDataBinding internalGetViewDataBinding1(DataBindingComponent component,
        View view, int internalId, Object tag) {
    switch(internalId) {
      // Example: local id 51 with the tag layout/fragment_account_0 yields a
      // FragmentAccountBindingImpl. The same id with an activity layout's tag throws.
      case  LAYOUT_FRAGMENTACCOUNT: {
        if ("layout/fragment_account_0".equals(tag)) {
          return new FragmentAccountBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_account is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTCLUB: {
        if ("layout/fragment_club_0".equals(tag)) {
          return new FragmentClubBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_club is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTDASHBOARD: {
        if ("layout/fragment_dashboard_0".equals(tag)) {
          return new FragmentDashboardBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_dashboard is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTFOREX: {
        if ("layout/fragment_forex_0".equals(tag)) {
          return new FragmentForexBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_forex is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTMARKETS: {
        if ("layout/fragment_markets_0".equals(tag)) {
          return new FragmentMarketsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_markets is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTQUICKORDER: {
        if ("layout/fragment_quick_order_0".equals(tag)) {
          return new FragmentQuickOrderBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_quick_order is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTTRADE: {
        if ("layout/fragment_trade_0".equals(tag)) {
          return new FragmentTradeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_trade is invalid. Received: " + tag);
      }
      // Highest local id in the table and the last case here. Ids from 59 to 100 would reach the
      // null return below until a case is added for them.
      case  LAYOUT_FRAGMENTWALLETS: {
        if ("layout/fragment_wallets_0".equals(tag)) {
          return new FragmentWalletsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_wallets is invalid. Received: " + tag);
      }
    }
    // Reached only for an id in this group's range that has no case. With the current 58 layouts,
    // getDataBinder never produces such an id.
    return null;
  }

  /**
   * Main lookup for a single root view. It converts the resource ID to a local id and returns null
   * when the layout is not one of these 58. Otherwise it demands a tag and dispatches to the
   * method for that id's group. The view is dereferenced only when the layout is known, so a null
   * view with an unknown layout ID returns null instead of throwing.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // A result of 0 from the lookup, meaning the resource ID is absent, fails this test and leads
    // straight to the null return.
    if(localizedLayoutId > 0) {
      // From here on the view must be non-null, since getTag is the first call made on it.
      final Object tag = view.getTag();
      // A known layout whose root view has no tag is reported with a RuntimeException rather than
      // being passed on as an unknown layout.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // layouts are split into groups of 50 per lookup method
      switch((localizedLayoutId-1)/50) {
        // Local ids 1 to 50 land here: (1 - 1) / 50 = 0 and (50 - 1) / 50 = 0. Subtracting 1 first
        // keeps id 50 in this group instead of pushing it into the next.
        case 0: {
          return internalGetViewDataBinding0(component, view, localizedLayoutId, tag);
        }
        // Local ids 51 to 100 land here, for example (58 - 1) / 50 = 1. A local id above 100 would
        // give 2 and fall through to the null return, since no case exists for it.
        case 1: {
          return internalGetViewDataBinding1(component, view, localizedLayoutId, tag);
        }
      }
    }
    // Null here means the layout ID is not in INTERNAL_LAYOUT_ID_LOOKUP.
    return null;
  }

  /**
   * Reverse of the tag check. It turns a root-view tag string such as layout/activity_login_0 into
   * the resource ID R.layout.activity_login. It returns 0 for a null or unknown tag, the same
   * value that marks a missing entry in INTERNAL_LAYOUT_ID_LOOKUP.
   */
  @Override
  public int getLayoutId(String tag) {
    // Returning early for a null tag gives 0 without touching InnerLayoutIdLookup, so that holder
    // class is not initialized by such a call.
    if (tag == null) {
      return 0;
    }
    // The first access here initializes InnerLayoutIdLookup and fills its map; later calls reuse
    // the same map.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // Unboxing a null Integer would throw a NullPointerException, so the explicit null test is
    // what turns an unknown tag into 0.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Turns a binding variable id into its name: 0 gives _all and 1 gives viewModel. SparseArray.get
   * returns null for any other id, and that null is handed straight back to the caller.
   */
  @Override
  public String convertBrIdToString(int localId) {
    // The first read of sKeys initializes InnerBrLookup; until then its table does not exist.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Lists the other mappers this one depends on: a single base adapters mapper from the data
   * binding library, created anew on each call.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    // A capacity of 1 matches the single mapper added below.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    // The fully qualified name tells the library's DataBinderMapperImpl apart from this class,
    // which has the same simple name.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * Holder for the variable-id names. As a static nested class it is initialized only on first
   * use, so its table is built when convertBrIdToString first runs, not when the outer class
   * loads.
   */
  private static class InnerBrLookup {
    /**
     * A capacity of 2 covers the two entries; the keys are the variable ids 0 and 1.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(2);

    static {
      sKeys.put(0, "_all");
      sKeys.put(1, "viewModel");
    }
  }

  /**
   * Holder for the tag-to-resource map, also built lazily when getLayoutId first uses it. Its 58
   * keys must be the same strings the switch cases compare against, so that a tag accepted by
   * getDataBinder resolves back to the same layout here.
   */
  private static class InnerLayoutIdLookup {
    /**
     * Keys are tag strings and values are R.layout resource IDs. put replaces the value for a
     * repeated key, so each tag can map to only one layout.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(58);

    static {
      // Each key is layout/ followed by the layout name and then _0, matching the tag literal in
      // the corresponding switch case. Changing one without the other makes getLayoutId and
      // getDataBinder disagree about that layout.
      sKeys.put("layout/activity_account_0", com.telnero.android.R.layout.activity_account);
      sKeys.put("layout/activity_activation_0", com.telnero.android.R.layout.activity_activation);
      sKeys.put("layout/activity_add_bankaccount_0", com.telnero.android.R.layout.activity_add_bankaccount);
      sKeys.put("layout/activity_add_card_0", com.telnero.android.R.layout.activity_add_card);
      sKeys.put("layout/activity_address_0", com.telnero.android.R.layout.activity_address);
      sKeys.put("layout/activity_anti_phishing_code_0", com.telnero.android.R.layout.activity_anti_phishing_code);
      sKeys.put("layout/activity_authentication_0", com.telnero.android.R.layout.activity_authentication);
      sKeys.put("layout/activity_bankaccounts_0", com.telnero.android.R.layout.activity_bankaccounts);
      sKeys.put("layout/activity_base_0", com.telnero.android.R.layout.activity_base);
      sKeys.put("layout/activity_base_plan_0", com.telnero.android.R.layout.activity_base_plan);
      sKeys.put("layout/activity_calculate_profit_0", com.telnero.android.R.layout.activity_calculate_profit);
      sKeys.put("layout/activity_cards_0", com.telnero.android.R.layout.activity_cards);
      sKeys.put("layout/activity_change_password_0", com.telnero.android.R.layout.activity_change_password);
      sKeys.put("layout/activity_check_two_fa_0", com.telnero.android.R.layout.activity_check_two_fa);
      sKeys.put("layout/activity_choose_pin_code_0", com.telnero.android.R.layout.activity_choose_pin_code);
      sKeys.put("layout/activity_club_transactions_0", com.telnero.android.R.layout.activity_club_transactions);
      sKeys.put("layout/activity_crypto_currencies_0", com.telnero.android.R.layout.activity_crypto_currencies);
      sKeys.put("layout/activity_deposit_0", com.telnero.android.R.layout.activity_deposit);
      sKeys.put("layout/activity_edit_profile_0", com.telnero.android.R.layout.activity_edit_profile);
      sKeys.put("layout/activity_forex_account_transfers_0", com.telnero.android.R.layout.activity_forex_account_transfers);
      sKeys.put("layout/activity_forex_templates_0", com.telnero.android.R.layout.activity_forex_templates);
      sKeys.put("layout/activity_forgot_password_0", com.telnero.android.R.layout.activity_forgot_password);
      sKeys.put("layout/activity_google_auth_activation_0", com.telnero.android.R.layout.activity_google_auth_activation);
      sKeys.put("layout/activity_id_card_0", com.telnero.android.R.layout.activity_id_card);
      sKeys.put("layout/activity_intro_0", com.telnero.android.R.layout.activity_intro);
      sKeys.put("layout/activity_investment_0", com.telnero.android.R.layout.activity_investment);
      sKeys.put("layout/activity_invite_friends_0", com.telnero.android.R.layout.activity_invite_friends);
      sKeys.put("layout/activity_irt_deposit_0", com.telnero.android.R.layout.activity_irt_deposit);
      sKeys.put("layout/activity_live_chat_0", com.telnero.android.R.layout.activity_live_chat);
      sKeys.put("layout/activity_login_0", com.telnero.android.R.layout.activity_login);
      sKeys.put("layout/activity_long_investment_plan_0", com.telnero.android.R.layout.activity_long_investment_plan);
      sKeys.put("layout/activity_main_0", com.telnero.android.R.layout.activity_main);
      sKeys.put("layout/activity_orders_0", com.telnero.android.R.layout.activity_orders);
      sKeys.put("layout/activity_otp_0", com.telnero.android.R.layout.activity_otp);
      sKeys.put("layout/activity_password_0", com.telnero.android.R.layout.activity_password);
      sKeys.put("layout/activity_pin_code_0", com.telnero.android.R.layout.activity_pin_code);
      sKeys.put("layout/activity_pool_party_0", com.telnero.android.R.layout.activity_pool_party);
      sKeys.put("layout/activity_quick_order_history_0", com.telnero.android.R.layout.activity_quick_order_history);
      sKeys.put("layout/activity_register_0", com.telnero.android.R.layout.activity_register);
      sKeys.put("layout/activity_reset_password_0", com.telnero.android.R.layout.activity_reset_password);
      sKeys.put("layout/activity_selfie_0", com.telnero.android.R.layout.activity_selfie);
      sKeys.put("layout/activity_splash_0", com.telnero.android.R.layout.activity_splash);
      sKeys.put("layout/activity_trade_0", com.telnero.android.R.layout.activity_trade);
      sKeys.put("layout/activity_trade_markets_0", com.telnero.android.R.layout.activity_trade_markets);
      sKeys.put("layout/activity_trading_view_0", com.telnero.android.R.layout.activity_trading_view);
      sKeys.put("layout/activity_transactions_0", com.telnero.android.R.layout.activity_transactions);
      sKeys.put("layout/activity_two_step_authentication_0", com.telnero.android.R.layout.activity_two_step_authentication);
      sKeys.put("layout/activity_user_levels_0", com.telnero.android.R.layout.activity_user_levels);
      sKeys.put("layout/activity_wallet_0", com.telnero.android.R.layout.activity_wallet);
      sKeys.put("layout/activity_withdraw_0", com.telnero.android.R.layout.activity_withdraw);
      // Fragment tags follow the same pattern. Their layouts map to local ids 51 to 58 in
      // INTERNAL_LAYOUT_ID_LOOKUP.
      sKeys.put("layout/fragment_account_0", com.telnero.android.R.layout.fragment_account);
      sKeys.put("layout/fragment_club_0", com.telnero.android.R.layout.fragment_club);
      sKeys.put("layout/fragment_dashboard_0", com.telnero.android.R.layout.fragment_dashboard);
      sKeys.put("layout/fragment_forex_0", com.telnero.android.R.layout.fragment_forex);
      sKeys.put("layout/fragment_markets_0", com.telnero.android.R.layout.fragment_markets);
      sKeys.put("layout/fragment_quick_order_0", com.telnero.android.R.layout.fragment_quick_order);
      sKeys.put("layout/fragment_trade_0", com.telnero.android.R.layout.fragment_trade);
      // Last of the 58 entries, one for each layout constant from LAYOUT_ACTIVITYACCOUNT to
      // LAYOUT_FRAGMENTWALLETS.
      sKeys.put("layout/fragment_wallets_0", com.telnero.android.R.layout.fragment_wallets);
    }
  }
}

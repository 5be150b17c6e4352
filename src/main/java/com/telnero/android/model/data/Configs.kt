/*
 * Gathers configuration values in one mutable object: string-keyed lookup maps, contact strings
 * such as tel, email and address, Int counts keyed by string, and lists of the currency, pair,
 * category, tag, decimal and investment types. Every property defaults to null, so a Configs can
 * be built with no arguments, and each reader must null-check whatever it uses.
 */
package com.telnero.android.model.data

import java.util.ArrayList
import java.util.HashMap

class Configs(
      var en_iso_codes: Map<String, String>? = null,
      var fa_iso_codes: HashMap<String, String>? = null,
      var beatified_en_iso_code: Map<String, String>? = null,
      var fa_words: Map<String, String>? = null,
      var tel: String? = null,
      var email: String? = null,
      var address: String? = null,
      var terms_url: String? = null,
      var network_confirm_count: Map<String, Int>? = null,
      var currency_pairs: ArrayList<ConfigsCurrencyPair>? = null,
      var decimal_currencies: ArrayList<DecimalCurrency>? = null,
      var decimal_points: ArrayList<DecimalPoint>? = null,
      var long_investment: ArrayList<LongInvestmentTime>? = null,
      var currencies: ArrayList<ConfigsCurrency>? = null,
      var currency_category: ArrayList<ConfigsCurrencyCategory>? = null,
      var currency_tags: ArrayList<ConfigsCurrencyTag>? = null,
      var otc_template: Int? = null
)

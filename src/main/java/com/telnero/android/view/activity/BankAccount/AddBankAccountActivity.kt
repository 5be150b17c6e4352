/*
 * Collects a sheba number and submits it through the view model as a new bank account, then hands
 * the result back to the calling screen. onCreate attaches the view model and lifecycle owner to
 * the binding before init wires up the views and the response observer. Submitting turns on the
 * button loader and calls addBankAccount. The observer turns the loader off and, on success,
 * returns response.data as JSON under "data" with RESULT_OK before finishing.
 */
package com.telnero.android.view.activity.BankAccount

import android.content.Intent
import android.os.Bundle

import androidx.databinding.DataBindingUtil

import com.telnero.android.R
import com.telnero.android.databinding.ActivityAddBankaccountBinding
import com.telnero.android.model.data.post.AddBankAccountPost
import com.telnero.android.utils.ToolbarTitle
import com.telnero.android.utils.U
import com.telnero.android.view.base.BaseActivity
import com.telnero.android.viewModel.AddBankAccountActivityViewModel
import kotlinx.android.synthetic.main.activity_add_bankaccount.*

class AddBankAccountActivity : BaseActivity() {

    // The content view is only set when binding is first read, which onCreate does before init, so
    // the synthetic view lookups in setupViews find an inflated layout.
    private val binding: ActivityAddBankaccountBinding by lazy{
        DataBindingUtil.setContentView(this, R.layout.activity_add_bankaccount)
    }

    private val viewModel: AddBankAccountActivityViewModel = AddBankAccountActivityViewModel()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding.viewModel = viewModel
        binding.lifecycleOwner = this
        init()
    }

    private fun init() {
        setupViews()
        setupObservers()
    }

    private fun setupViews() {
        run {
            displayTitle(this, U.getString(ToolbarTitle.addBankAccount))
            displayBack(this)
        }
        // The field starts with the prefix "IR", and the listener below keeps it there.
        edtShebaNumber.setText("IR")
        addOnTextChangedListeners()
        btnSubmit.onClick {
            addBankAccount("sheba", edtShebaNumber.text.toString())
        }
    }

    private fun addOnTextChangedListeners() {
        edtShebaNumber.onTextChanged {
            // Whenever the text drops below two characters the prefix is restored, e.g. deleting
            // back to "I" puts "IR" back, and the cursor moves to its end.
            if (it.length < 2) {
                edtShebaNumber.setText("IR")
                edtShebaNumber.edittext.setSelection(edtShebaNumber.text.toString().length)
            }
        }
    }

    private fun addBankAccount(type: String, shebaNumber: String) {
        btnSubmit.loader(true)
        // The card number slot is null and the sheba number fills the third argument.
        val post = AddBankAccountPost(type, null, shebaNumber)
        viewModel.addBankAccount(this,post)
    }

    private fun setupObservers() {
        // The loader is cleared on every emission, but the screen only closes for a non-null
        // response that isSuccessful accepts.
        viewModel.addBankAccountsResponse.observe(this) {
            btnSubmit.loader(false)

            it?.let { response ->
                if(isSuccessful(response)) {
                    val intent = Intent()
                    intent.putExtra("data",U.toJson(response.data))
                    setResult(RESULT_OK, intent);
                    finish()
                }
            }
        }
    }
}

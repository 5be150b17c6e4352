package com.telnero.android.model.data

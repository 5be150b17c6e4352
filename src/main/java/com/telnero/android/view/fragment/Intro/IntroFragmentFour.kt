package com.telnero.android.view.fragment.Intro

import androidx.fragment.app.Fragment
import com.telnero.android.R

/**
 * Fourth intro slide: a fragment that only inflates fragment_intro_four.
 */
class IntroFragmentFour : Fragment(R.layout.fragment_intro_four)

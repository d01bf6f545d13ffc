/*
 * Base fragment type that also listens for tab selection in KanaActivity.
 */
package com.pellalix.kana.util

import android.support.v4.app.Fragment
import com.pellalix.kana.ui.activity.KanaActivity

abstract class KanaFragment : Fragment(), KanaActivity.OnTabSelectedListener

/*
 * Shows a horizontally scrolling grid of kana table columns for one kana type, and switches that
 * type when a tab is chosen. The type travels in the arguments Bundle: newInstance stores it, and
 * onCreate reads it back. onViewCreated builds the RecyclerView and the adapter from
 * KanaContentProvider.tableColumnsContent. onTabSelected changes the adapter in place, so it must
 * only run after the view has been created.
 */
package com.pellalix.kana.ui.fragment

import android.os.Bundle
import android.support.v4.app.Fragment
import android.support.v7.widget.GridLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.pellalix.kana.R
import com.pellalix.kana.adapter.KanaTableAdapter
import com.pellalix.kana.collections.KanaContentProvider
import com.pellalix.kana.ui.activity.KanaActivity

class KanaTableFragment : Fragment(),
    KanaActivity.OnTabSelectedListener
{
    lateinit var kanaType: KanaActivity.KanaType
    lateinit var adapter: KanaTableAdapter


    companion object {
        val tag = KanaTableFragment::class.java.simpleName
        var kanaTypeName = "kana_type"
            private set


        /**
         * Creating the fragment through this method is required, because onCreate reads the type
         * from arguments and expects the Bundle to exist.
         */
        fun newInstance(type: KanaActivity.KanaType): KanaTableFragment {
            val args = Bundle()
            args.putParcelable(kanaTypeName, type)

            val fragment = KanaTableFragment()
            fragment.arguments = args

            return fragment
        }
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        kanaType = arguments.getParcelable(kanaTypeName)
    }

    override fun onCreateView(inflater: LayoutInflater?, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater?.inflate(
            R.layout.fragment_kana_table,
            container,
            false)
    }

    override fun onViewCreated(view: View?, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        if (view != null) {
            initialize(view)
        }
    }

    // adapter is assigned only in initialize, so a call before onViewCreated throws
    // UninitializedPropertyAccessException.
    override fun onTabSelected(type: KanaActivity.KanaType) {
        kanaType = type

        adapter.assignKanaType(type)
        // onCreate reads the type again when the menu brings this fragment back
        arguments.putParcelable(kanaTypeName, type)

        adapter.notifyDataSetChanged()
    }


    private fun initialize(view: View) {
        val table = view.findViewById(R.id.fragment_kana_table_recycler) as RecyclerView
        // In a horizontal GridLayoutManager the span count is the number of rows. Items therefore
        // fill one column of COLUMN_LENGTH cells top to bottom, then the grid scrolls sideways to
        // the next column.
        table.layoutManager = GridLayoutManager(view.context, KanaTableAdapter.COLUMN_LENGTH, GridLayoutManager.HORIZONTAL, false)

        val records = KanaContentProvider.tableColumnsContent
        adapter = KanaTableAdapter(items = records, kanaType = kanaType)

        table.adapter = adapter
    }
}

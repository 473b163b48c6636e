/*
 * Hosts a two-page pager under a two-tab TabLayout and keeps them in step both ways. Swiping pages
 * moves the tab indicator through TabLayoutOnPageChangeListener, and tapping a tab sets the
 * pager's current item. Each selection also tells the HomeTabViewModel shared with the activity
 * whether the second tab is showing.
 */
package com.elvelin.home.menu.tab

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import common.R
import app.databinding.TabPagerBinding as HomeTabFragmentBinding
import app.navigation.BaseNavFragment
import app.navigation.NavViewModel
import com.google.android.material.tabs.TabLayout
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import ui.adapter.ProfilePagerAdapter
import tabs.HomeTabViewModel

class TabHomeFragment : BaseNavFragment() {

	private val viewModel: HomeTabViewModel by sharedViewModel()

	override fun getNavViewModel(): NavViewModel {
		return HomeTabViewModel()
	}

	override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
		val binding = HomeTabFragmentBinding.inflate(inflater, container, false)

		with(binding) {
			tabLayout.addTab(tabLayout.newTab().setText(R.string.TEXT_HOME_TAB_FIRST))
			tabLayout.addTab(tabLayout.newTab().setText(R.string.TEXT_HOME_TAB_SECOND))
		}

		// The page count 2 must match the two tabs added above, or tab positions and pages fall
		// out of step.
		val pagerAdapter = ProfilePagerAdapter(childFragmentManager, 2)

		with(binding) {
            pager.adapter = pagerAdapter
            pager.addOnPageChangeListener(TabLayout.TabLayoutOnPageChangeListener(tabLayout))

            binding.tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
                override fun onTabSelected(tab: TabLayout.Tab) {
                    pager.currentItem = tab.position
                    // Positions are zero-based, so this is true only for the second tab; tapping
                    // the first tab sends false.
                    viewModel.setSecondTabSelected(tab.position == 1)
                }

                override fun onTabUnselected(tab: TabLayout.Tab) { }

                override fun onTabReselected(tab: TabLayout.Tab) { }
            })
		}

		return binding.root
	}


	override fun onDestroyView() {
		super.onDestroyView()
	}
}

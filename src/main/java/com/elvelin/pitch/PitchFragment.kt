/*
 * Runs a three-page swipeable intro: a ViewPager shows the inflated page layouts, a row of bullet
 * dots marks the current page, and skip and next buttons end or advance it, ending through
 * PitchViewModel.complete(). Setup happens in onActivityCreated, which must assign pageLayouts
 * before the dots and adapter read it. Two page listeners share the pager: the anonymous one
 * tracks currentPage, dots and button labels, while the fragment itself maps scroll position onto
 * a MotionLayout's progress. A back-press callback returns to the first page or finishes the
 * activity.
 */
package com.elvelin.pitch

import android.os.Bundle
import android.text.Html
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.activity.ComponentActivity
import androidx.activity.OnBackPressedCallback
import androidx.constraintlayout.motion.widget.MotionLayout
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import app.navigation.BaseNavFragment
import app.navigation.NavViewModel
import navigation.PitchViewModel
import navigation.R
import onboarding.OnboardingPageView
import pages.OnboardingPage
import injection.KoinInjector
import util2.Providers

class PitchFragment : BaseNavFragment(), ViewPager.OnPageChangeListener {
    /**
     * Layout resource ids, one per pager page in display order; the adapter count, dot count and
     * last-page check all derive from its size.
     */
    private lateinit var pageLayouts: IntArray
    private var pagerAdapter: PitchPagerAdapter? = null
    /**
     * Holds three views and is indexed by pageLayouts positions in setupDots, so the two sizes
     * must stay in step.
     */
    private lateinit var dotViews: Array<TextView>
    private val viewModelLazy: Lazy<PitchViewModel> =
        KoinInjector.lazyViewModel(this, PitchViewModel::class, null, null, null, Providers.provider());
    private val viewModel: PitchViewModel
        get() = viewModelLazy.value;
    /**
     * Counts OnboardingPage values once, on first read, through PageCountSupplier; it is
     * independent of pageLayouts and only drives the MotionLayout progress.
     */
    private val pageCountLazy : Lazy<Int> = lazy(PageCountSupplier.instance);
    private val pageCount: Int get() = pageCountLazy.value;
    /**
     * Written by pageChangeListener on each selection and read by the back-press callback.
     */
    private var currentPage: Int = 0
    private var keepActivity : Boolean = false
    /**
     * Page indices matched in the back-press handler.
     */
    private val homePage: Int = 0
    private val firstPage: Int = 1
    private val secondPage: Int = 2

    /**
     * Hands the base navigation fragment the PitchViewModel, which is created on first access of
     * viewModelLazy.
     */
    override fun getNavViewModel() : NavViewModel { return viewModel; }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) : View {
         return inflater.inflate(R.layout.fragment_pitch, container, false)// Inflate the layout for this fragment
    }

    /**
     * Rebuilds the dot row from scratch: clears dots_layout, adds one bullet per page tinted with
     * the inactive colour at index position, then recolours the selected dot with the active
     * colour at that index. For position 1 all dots take colorsInactive[1] and the second takes
     * colorsActive[1], so both colour arrays need an entry for every page index.
     */
    private fun setupDots(position: Int) {
        var colorsActive : IntArray ;
        dotViews = arrayOf<TextView>(TextView(getContext()), TextView(getContext()), TextView(getContext()));
        colorsActive = resources.getIntArray(R.array.array_dot_active);
        val colorsInactive = resources.getIntArray(R.array.array_dot_inactive);
        view!!.findViewById<LinearLayout>(R.id.dots_layout).removeAllViews();
        for (i in 0..pageLayouts.size - 1) {
            dotViews[i].text = Html.fromHtml("&#8226;");
            dotViews[i].textSize = 35f;
            dotViews[i].setTextColor(colorsInactive[position]);
            view!!.findViewById<LinearLayout>(R.id.dots_layout).addView(dotViews[i]);
        }
        if (dotViews.isNotEmpty()) {
            dotViews[position].setTextColor(colorsActive[position]);
        }
    }

    private var pageChangeListener: ViewPager.OnPageChangeListener = object : ViewPager.OnPageChangeListener {

        override fun onPageScrollStateChanged(state: Int) {
            Log.d("PitchFragment", "onPageScrollStateChanged")
        }

        // Keeps currentPage for the back handler, redraws the dots, and on the final index
        // relabels next as a finish action and hides skip.
        override fun onPageSelected(position: Int) {
            currentPage = position;
            setupDots(position);
            if (position == pageLayouts.size - 1) {
                // last page: the next button finishes and skip is hidden
                view!!.findViewById<Button>(R.id.btn_next).text = "Finalizar";
                view!!.findViewById<Button>(R.id.btn_skip).visibility = View.GONE;
            } else {
                // still pages are left
                view!!.findViewById<Button>(R.id.btn_next).text = getString(R.string.next);
                view!!.findViewById<Button>(R.id.btn_skip).visibility = View.VISIBLE;
            }
        }

        override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
            Log.d("PitchFragment", "onPageScrolled");
        }
    }

    /**
     * Maps the pager's fractional position onto the MotionLayout, from 0 on the first page to 1 on
     * page pageCount - 1. With pageCount 3, position 1 and offset 0.5 give 1.5 / 2 = 0.75; the
     * pageCount > 1 check avoids dividing by zero.
     */
    override fun onPageScrolled(position: Int,
                                positionOffset: Float,
                                positionOffsetPixels: Int) {
        if (pageCount > 1) {
            val progress = (position.toFloat() + positionOffset) / (pageCount - 1).toFloat()
            view!!.findViewById<MotionLayout>(R.id.onboardingRoot).setProgress(progress);
        }
    }

    override fun onPageScrollStateChanged(state: Int) {
        // let pagechange handle this
    }
    override fun onPageSelected(position: Int) {
        // let page change handle this
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState);

        //Fade in skip button
        val skipBtn : Button = view!!.findViewById(R.id.btn_skip);

        // Starts the skip button transparent and fades it in over 2000 ms.
        skipBtn.alpha = 0f;
        skipBtn.animate()
                .alpha(1f)
                .setDuration(2000)
                .start()

        // layouts of all welcome sliders
        pageLayouts = intArrayOf(R.layout.page_one,
                R.layout.page_two,
                R.layout.page_three);

        // adding bottom dots
        setupDots(0);

        // Created after pageLayouts is assigned, since getCount and instantiateItem read it.
        pagerAdapter = PitchPagerAdapter();
        if (view!!.findViewById<ViewPager>(R.id.view_pager) != null) {
            view!!.findViewById<ViewPager>(R.id.view_pager).setAdapter(pagerAdapter);
            // Both listeners receive every callback: pageChangeListener handles selection, this
            // fragment handles scroll progress.
            view!!.findViewById<ViewPager>(R.id.view_pager).addOnPageChangeListener(pageChangeListener);
            view!!.findViewById<ViewPager>(R.id.view_pager).addOnPageChangeListener(this);
        }

        view!!.findViewById<Button>(R.id.btn_skip).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                viewModel.complete();
            }
        })

        view!!.findViewById<Button>(R.id.btn_next).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                // checking for last page
                // if it was the last page, onboarding is completed
                val current = pageAtOffset(1);
                if (current < pageLayouts.size) {
                    // move to next screen
                    view!!.findViewById<ViewPager>(R.id.view_pager).setCurrentItem(current);
                } else {
                    viewModel.complete();
                }
            }
        });

        // Enabled from the start; registered with viewLifecycleOwner below, so it is removed along
        // with the fragment's view.
        val onBackPressedCallback: OnBackPressedCallback = object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                // From page 0, back leaves the activity unless keepActivity is set; from pages 1
                // or 2 it jumps straight to page 0 rather than one step back.
                when (currentPage) {
                    homePage -> if (!keepActivity) activity?.finish()
                    firstPage, secondPage -> view!!.findViewById<ViewPager>(R.id.view_pager).setCurrentItem(homePage)

                    else -> {}
                }
            }
        }

        val activity: ComponentActivity = requireActivity();
        activity.onBackPressedDispatcher.addCallback( viewLifecycleOwner, onBackPressedCallback)

        // build a view for every onboarding page, numbered from 1
        var pageNumber = 1
        OnboardingPage.values().map { page ->
            val pageView = OnboardingPageView(requireContext(), pageNumber++)
            pageView.setPageData(page)
            pageView
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * Returns the pager's current index shifted by offset with no bounds check; callers compare
     * the result against pageLayouts.size.
     */
    private fun pageAtOffset(offset: Int) : Int {
        return view!!.findViewById<ViewPager>(R.id.view_pager).currentItem + offset;
    }

    /**
     * Serves pageLayouts to the ViewPager, using each inflated page view itself as the item key.
     */
    inner class PitchPagerAdapter : PagerAdapter() {

        /**
         * Inflates the layout for position without attaching it, adds it to the container manually
         * as PagerAdapter requires, and returns it as the key.
         */
        override fun instantiateItem(container: ViewGroup, position: Int): Any {
            val layoutInflater = LayoutInflater.from(context);
            val view = layoutInflater.inflate(pageLayouts[position], container, false);
            container.addView(view);
            return view;
        }

        override fun getCount(): Int {
            return pageLayouts.size;
        }

        /**
         * An identity check is enough because instantiateItem returns the view itself as its key.
         */
        override fun isViewFromObject(view: View, obj: Any): Boolean {
            return view === obj;
        }

        /**
         * Removes the page view that instantiateItem added once the pager drops that position.
         */
        override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
            val view = obj as View;
            container.removeView(view);
        }
    }

    companion object
}

/*
 * Abstract data binding for a list screen that holds its views: a content layout, a frame
 * container, a back button, a root constraint layout, a recycler view and an empty-state layout. A
 * subclass finds these views and passes them to the constructor, which keeps six of them as public
 * final fields. The binding component, root and local field count go on to ViewDataBinding. A
 * subclass must supply setViewModel.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.viewmodel.ProfileViewedsViewModel;

public abstract class AbstractListBinding extends ViewDataBinding {
	public final RelativeLayout contentLayout;
	public final FrameLayout frameContainer;
	public final ImageButton backButton;
	public final ConstraintLayout rootLayout;
	public final RecyclerView recyclerView;
	public final RelativeLayout emptyLayout;

	/**
	 * Only six of the views are kept as fields. The five guidelines, the header image and the
	 * empty icon are accepted but not stored, so this class gives no access to them.
	 */
	protected AbstractListBinding(Object bindingComponent, View root, int localFieldCount, RelativeLayout emptyLayout, FrameLayout frameContainer,
			Guideline guideline, Guideline guideline2, Guideline guideline3, Guideline guideline4,
			Guideline guideline5, ImageButton backButton, ImageView headerImage, ConstraintLayout rootLayout,
			RecyclerView recyclerView, TextView emptyIcon, RelativeLayout contentLayout) {
		super(bindingComponent, root, localFieldCount);
		this.contentLayout = contentLayout;
		this.frameContainer = frameContainer;
		this.backButton = backButton;
		this.rootLayout = rootLayout;
		this.recyclerView = recyclerView;
		this.emptyLayout = emptyLayout;
	}

	public abstract void setViewModel(ProfileViewedsViewModel viewModel);
}

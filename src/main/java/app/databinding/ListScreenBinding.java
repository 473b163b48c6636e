package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import chat.ChatViewModel;

/**
 * Field holder for the list screen; ListScreenBindingImpl supplies the views.
 */
public abstract class ListScreenBinding extends ViewDataBinding {
  public final Button submitButton;

  public final EditText searchEdit;

  public final ImageButton closeButton;

  public final ImageView imageView;

  public final ImageView rightImage;

  public final ConstraintLayout rootLayout;

  public final RecyclerView itemList;

  public final TextView titleText;

  public final TextView subtitleText;

  /**
   * The five guidelines, leftImage and footerLayout are accepted but not stored as fields.
   */
  protected ListScreenBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button submitButton, EditText searchEdit, Guideline guideline, Guideline guideline2,
      Guideline guideline3, Guideline guideline4, Guideline guideline5, ImageButton closeButton,
      ImageView imageView, ImageView leftImage, ImageView rightImage,
      ConstraintLayout rootLayout, RecyclerView itemList, TextView titleText,
      TextView subtitleText, ConstraintLayout footerLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.submitButton = submitButton;
    this.searchEdit = searchEdit;
    this.closeButton = closeButton;
    this.imageView = imageView;
    this.rightImage = rightImage;
    this.rootLayout = rootLayout;
    this.itemList = itemList;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
  }

  /**
   * Each subclass decides whether and how the model is kept.
   */
  public abstract void setViewModel(ChatViewModel viewModel);
}

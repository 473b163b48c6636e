/*
 * Declares the public view fields of a data-binding screen with a list, a text entry field, a
 * button and header images, and leaves the view-model setter to a subclass. A subclass constructor
 * passes in every view found in the layout. Ten of them become public final fields, several under
 * names that differ from their constructor parameters.
 */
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

public abstract class ListScreenBinding extends ViewDataBinding {
  public final Button buttonSendMessage;

  public final EditText editTextMessage;

  public final ImageButton closeButton;

  public final ImageView imageView;

  public final ImageView leftImage;

  public final ImageView imageViewVerify;

  public final ConstraintLayout rootLayout;

  public final RecyclerView recyclerViewMessages;

  public final TextView textView7;

  public final TextView textView2;

  /**
   * The five guidelines and footerLayout are accepted but not stored as fields.
   */
  protected ListScreenBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button submitButton, EditText searchEdit, Guideline guideline, Guideline guideline2,
      Guideline guideline3, Guideline guideline4, Guideline guideline5, ImageButton closeButton,
      ImageView imageView, ImageView leftImage, ImageView rightImage,
      ConstraintLayout rootLayout, RecyclerView itemList, TextView titleText,
      TextView subtitleText, ConstraintLayout footerLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    // Parameter and field names differ here: submitButton becomes buttonSendMessage and searchEdit
    // becomes editTextMessage.
    this.buttonSendMessage = submitButton;
    this.editTextMessage = searchEdit;
    this.closeButton = closeButton;
    this.imageView = imageView;
    this.leftImage = leftImage;
    // rightImage is stored as imageViewVerify, itemList as recyclerViewMessages, and titleText and
    // subtitleText as textView7 and textView2.
    this.imageViewVerify = rightImage;
    this.rootLayout = rootLayout;
    this.recyclerViewMessages = itemList;
    this.textView7 = titleText;
    this.textView2 = subtitleText;
  }

  /**
   * Declared abstract so that each concrete binding decides what it does with the ChatViewModel it
   * receives.
   */
  public abstract void setViewModel(ChatViewModel viewModel);
}

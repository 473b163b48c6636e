/*
 * Inflates rating_detail_layout without a parent and looks up its five child views once in the
 * constructor, keeping them as final fields for the detail screen to fill. A missing id leaves its
 * field null instead of throwing.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.elvelin.elvelin.R;

/** View binding for one review in detail (rating_detail_layout); the breakdown goes in ratingFragmentContainer. */
public final class RatingDetailLayoutBinding {
  private final View rootView;

  public final ImageButton backButton;

  public final ImageView ivProfile;

  public final TextView tvTitle;

  public final TextView tvDate;

  public final TextView tvComment;

  private RatingDetailLayoutBinding(View rootView) {
    this.rootView = rootView;
    // findViewById also checks the root itself and yields null for an id it cannot find.
    backButton = rootView.findViewById(R.id.backButton);
    ivProfile = rootView.findViewById(R.id.ivProfile);
    tvTitle = rootView.findViewById(R.id.tvTitle);
    tvDate = rootView.findViewById(R.id.tvDate);
    tvComment = rootView.findViewById(R.id.tvComment);
  }

  public View getRoot() {
    return rootView;
  }

  public static RatingDetailLayoutBinding inflate(LayoutInflater inflater) {
    // With no parent, layout parameters are not generated for the root, so the root's layout
    // attributes take effect only once the view is added to a container.
    return new RatingDetailLayoutBinding(inflater.inflate(R.layout.rating_detail_layout, null, false));
  }
}

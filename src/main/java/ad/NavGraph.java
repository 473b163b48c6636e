/*
 * Builds the NavDirections for the actionStart id; ActionOnlyNavDirections carries only the action
 * id, with no argument bundle.
 */
package ad;

import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

/**
 * The sign-in's directions to Home in the onboarding graph (res/xml/onboarding.xml).
 */
public final class NavGraph {
    public static NavDirections actionStart() {
        return new ActionOnlyNavDirections(com.elvelin.elvelin.R.id.actionStart);
    }
}

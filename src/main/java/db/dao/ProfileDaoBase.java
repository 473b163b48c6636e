package db.dao;

import com.elvelin.model.networking.onboarding.profile.ProfileUser;

import java.util.Date;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;

public abstract class ProfileDaoBase extends EntityDao<ProfileUser> {
    public abstract Object getProfile(Continuation<? super ProfileUser> continuation);

    /**
     * The caller's object is changed even if the insert later fails.
     */
    public final Object upsertProfile(ProfileUser profileUser, Continuation<? super Unit> completion) {
        // Stamp the refresh time before storing the profile.
        profileUser.setLastRefreshed(new Date());
        Object result = this.insert(profileUser, completion);
        // If the insert suspended, return the marker; completion receives the result later.
        if (result == IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
            return result;
        }

        return Unit.INSTANCE;
    }
}

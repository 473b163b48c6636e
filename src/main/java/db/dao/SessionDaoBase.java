package db.dao;

import com.elvelin.model.networking.onboarding.access.SessionUser;

import java.util.Date;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;

public abstract class SessionDaoBase extends EntityDao<SessionUser> {
    public abstract Object getSession(Continuation<? super SessionUser> continuation);

    /**
     * The caller's object is changed before insert runs, even if the write fails.
     */
    public final Object upsertSession(SessionUser sessionUser, Continuation<? super Unit> completion) {
        // Stamp the refresh time before storing the session.
        sessionUser.setLastRefreshed(new Date());
        Object result = this.insert(sessionUser, completion);
        // If the insert suspended, pass the marker up; completion resumes the caller later.
        if (result == IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
            return result;
        }

        return Unit.INSTANCE;
    }
}

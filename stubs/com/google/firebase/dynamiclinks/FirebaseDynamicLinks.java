// Stand-in for Firebase Dynamic Links (com.google.firebase:firebase-dynamic-links), which is not
// served: short links are made and resolved in this process (see DynamicLink.Builder).
package com.google.firebase.dynamiclinks;

import android.net.Uri;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class FirebaseDynamicLinks {
    /** The links behind the short links built so far, by short link. */
    static final Map<String, PendingDynamicLinkData> LINKS = new ConcurrentHashMap<>();

    public static FirebaseDynamicLinks getInstance() {
        return new FirebaseDynamicLinks();
    }

    public DynamicLink.Builder createDynamicLink() {
        return new DynamicLink.Builder();
    }

    /**
     * Fails for a link that no short link built here stands for.
     */
    public Task<PendingDynamicLinkData> getDynamicLink(Uri dynamicLink) {
        PendingDynamicLinkData data = LINKS.get(dynamicLink.toString());
        return data != null ? Tasks.forResult(data)
                : Tasks.forException(new IllegalArgumentException("Unknown dynamic link: " + dynamicLink));
    }
}

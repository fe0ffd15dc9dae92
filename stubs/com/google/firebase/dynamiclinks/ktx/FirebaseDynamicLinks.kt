// Stand-in for the Kotlin extension of firebase-dynamic-links-ktx. Firebase needs Google Play
// services and Google's servers, which cannot run here: only the member this app calls,
// `Firebase.dynamicLinks` (FirebaseDynamicLinksKt.getDynamicLinks from Java). It hands out the
// FirebaseDynamicLinks stand-in of com.google.firebase.dynamiclinks.
package com.google.firebase.dynamiclinks.ktx

import com.google.firebase.dynamiclinks.FirebaseDynamicLinks
import com.google.firebase.ktx.Firebase

val Firebase.dynamicLinks: FirebaseDynamicLinks
    get() = FirebaseDynamicLinks.getInstance()

// Stand-in for com.google.firebase.ktx.Firebase (firebase-common-ktx). Firebase needs Google Play
// services and Google's servers, which cannot run here; this is only the receiver object the
// Kotlin extensions hang on (Firebase.INSTANCE from Java).
package com.google.firebase.ktx

object Firebase

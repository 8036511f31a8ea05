// Stand-in for Firebase Authentication's FirebaseUser (a sign-in service).
package com.google.firebase.auth;

public class FirebaseUser {
}

// Stand-in for Firebase Auth (sign-in).
package com.google.firebase.auth;

/**
 * A class here; Firebase Auth declares AuthResult as an interface.
 */
public class AuthResult {
}

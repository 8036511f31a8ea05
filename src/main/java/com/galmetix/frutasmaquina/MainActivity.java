/*
 * Shows the menu screen without an action bar, takes the user id that Login saved in shared
 * preferences, and fetches that user's document from the Firestore collection datos. The
 * document's balance, address and info fields go into public static fields, and the wallet button
 * opens Menu2Activity.
 */
package com.galmetix.frutasmaquina;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.FirebaseFirestore;

public class MainActivity extends AppCompatActivity {

    /**
     * Null when no id was saved in the preferences.
     */
    public static String idUsuario;
    public static String balanceUser;
    public static String direccionUser;
    public static String PaymentStatus;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.menu);
        getSupportActionBar().hide();

        idUsuario = getSharedPreferences(Login.MyPREFERENCES, Context.MODE_PRIVATE).getString("id", null);

        // The fields below are assigned only on success; until then, or after a failed fetch, they
        // keep their previous values, which start as null.
        FirebaseFirestore.getInstance().collection("datos").document(idUsuario).get()
                .addOnSuccessListener(new OnSuccessListener<DocumentSnapshot>() {
                    @Override
                    public void onSuccess(DocumentSnapshot documentSnapshot) {
                        balanceUser = documentSnapshot.getString("balance");
                        direccionUser = documentSnapshot.getString("address");
                        PaymentStatus = documentSnapshot.getString("info");
                    }
                });
    }

    public void clickBtnWallet(View view) {
        startActivity(new Intent(MainActivity.this, Menu2Activity.class));
    }
}

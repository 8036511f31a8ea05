/*
 * Shows the user's Litecoin balance and wallet address, lets the user register an address, and
 * files withdrawal requests, all against the Firestore "datos" document keyed by
 * MainActivity.idUsuario. cargarWallet fills the screen from MainActivity's static fields and
 * shows the withdraw button only above a fixed threshold. A withdrawal takes two writes in order:
 * a "pending" record is added to the "retiro" subcollection, and then the user's balance is reset
 * to zero with info set to "PAYMENT PENDING". If the second write fails, the record is deleted and
 * the button is shown again. A banner ad is loaded once the views are bound.
 */
package com.galmetix.frutasmaquina;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.firestore.DocumentReference;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.firestore.SetOptions;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public class Menu2Activity extends AppCompatActivity{

    private TextView tvBalance;
    private TextView tvWallet;
    private Button btnWithdraw;

    private TextView tvNextPayoutmsg1;
    private TextView tvNextPayoutmsg2;
    private TextView tvInfo;

    AdView mAdView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.menu2);
        getSupportActionBar().hide();

        tvBalance = findViewById(R.id.tvBalancewithdraw);
        tvWallet = findViewById(R.id.tvWallet);
        btnWithdraw = findViewById(R.id.btnWithdraw);

        tvNextPayoutmsg1 = findViewById(R.id.tvNextPayoutmsg1);
        tvNextPayoutmsg2 = findViewById(R.id.tvNextPayoutmsg2);
        tvInfo = findViewById(R.id.tvInfo);

        // Uses only static values held by MainActivity, so it does not wait for any network call.
        cargarWallet();

        // The completion callback is empty, and the ad request below is issued without waiting for
        // initialization to finish.
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });

        mAdView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);
    }

    /**
     * MainActivity.balanceUser must be a numeric string, because it is parsed with
     * Double.parseDouble to choose which branch runs.
     */
    public void cargarWallet(){
        tvBalance.setText(MainActivity.balanceUser);
        tvWallet.setText(MainActivity.direccionUser);

        // The comparison is strict: "0.00035000" gives 0.00035, which shows the button, while
        // "0.00030000" gives 0.0003, which is not greater and so falls to the else branch.
        if(Double.parseDouble(MainActivity.balanceUser) > 0.0003){
            tvNextPayoutmsg1.setText("You have more than 0.00030000 LTC");
            tvNextPayoutmsg2.setText("You can withdraw");
            btnWithdraw.setVisibility(View.VISIBLE);

        }else{
            tvNextPayoutmsg1.setText("Your current balance is "+MainActivity.balanceUser+" LTC");
            tvNextPayoutmsg2.setText("We pay accounts with 0.00030000 LTC or more, every 2 Saturday.");
            btnWithdraw.setVisibility(View.INVISIBLE);
            // tvInfo is only set on this branch; when a withdrawal is possible it keeps whatever
            // text the layout gives it.
            tvInfo.setText(MainActivity.PaymentStatus);
        }
    }

    public void clickBtnMenu(View view) {
        startActivity(new Intent(Menu2Activity.this, MainActivity.class));
        // This screen is not finished, so a new MainActivity is placed on top of it with a
        // slide-left transition.
        overridePendingTransition(R.anim.slide_in_left,R.anim.slide_out_right);
    }

    public void btnOnClickRegisterWallet(View view) {
        // The input and title are built in code with white text to contrast with the dialog's
        // custom background set below.
        final EditText taskEditText = new EditText(Menu2Activity.this);
        taskEditText.setTextColor(Color.WHITE);

        final TextView text = new TextView(Menu2Activity.this);
        text.setTextColor(Color.WHITE);
        text.setText("Register Litecoin Address");

        AlertDialog.Builder builder = new AlertDialog.Builder(Menu2Activity.this);
        builder.setCustomTitle(text);
        builder.setView(taskEditText);

        // Only a positive button is offered, and the text is written as typed, so an empty entry
        // stores an empty address.
        builder.setPositiveButton("Aceptar", new DialogInterface.OnClickListener() {
            @Override

            public void onClick(DialogInterface dialog, int which) {
                Map<String, Object> update = new HashMap<>();
                update.put("address", taskEditText.getText().toString());

                // Merging changes only "address" and leaves email, balance and info in the
                // document untouched.
                FirebaseFirestore.getInstance().collection("datos").document(MainActivity.idUsuario)
                        .set(update, SetOptions.merge())
                        .addOnSuccessListener(new OnSuccessListener<Void>() {
                            @Override
                            public void onSuccess(Void aVoid) {
                                // The on-screen address changes only after Firestore confirms the
                                // write.
                                tvWallet.setText(taskEditText.getText().toString());
                            }
                        })

                        .addOnFailureListener(new OnFailureListener() {
                            @Override
                            public void onFailure(@NonNull Exception e) {
                                Toast.makeText(Menu2Activity.this, "Error when registering the address", Toast.LENGTH_SHORT).show();
                            }
                        });
            }
        });

        AlertDialog alertDialog = builder.create();
        // getWindow() is called after create() and before show(), so the background applies from
        // the first frame.
        alertDialog.getWindow().setBackgroundDrawableResource(R.drawable.color_button1);
        alertDialog.show();
    }

    public void clickBtnWithdraw(View view) {

        // Hiding the button first keeps repeated taps from filing duplicate requests while the
        // writes are in flight.
        btnWithdraw.setVisibility(View.INVISIBLE);

        Map<String, Object> update = new HashMap<>();
        // The amount comes from the displayed balance text that cargarWallet copied from
        // MainActivity.balanceUser.
        update.put("valor", tvBalance.getText().toString());

        // Date and time use the device's default locale and time zone.
        SimpleDateFormat dia = new SimpleDateFormat("dd-MM-yyyy", Locale.getDefault());
        update.put("fecha", dia.format(new Date()));

        SimpleDateFormat hora = new SimpleDateFormat("HH:mm:ss", Locale.getDefault());
        update.put("hora", hora.format(new Date()));

        update.put("status", "pending");

        // Record the withdrawal request, then reset the user's balance
        FirebaseFirestore.getInstance().collection("datos").document(MainActivity.idUsuario).collection("retiro")
                .add(update)
                .addOnSuccessListener(new OnSuccessListener<DocumentReference>() {
                    @Override
                    public void onSuccess(DocumentReference documentReference) {

                        // The balance reset runs only after the withdrawal record exists, so a
                        // reset never happens without a matching request.
                        Map<String, Object> update2 = new HashMap<>();
                        update2.put("balance", "0.00000000");
                        update2.put("info", "PAYMENT PENDING");

                        FirebaseFirestore.getInstance().collection("datos").document(MainActivity.idUsuario)
                                .set(update2, SetOptions.merge())
                                .addOnSuccessListener(new OnSuccessListener<Void>() {

                                    // On success the button stays hidden, because the balance is
                                    // now zero.
                                    @Override
                                    public void onSuccess(Void aVoid) {
                                    }
                                })

                                .addOnFailureListener(new OnFailureListener() {
                                    @Override
                                    public void onFailure(@NonNull Exception e) {
                                        // Deleting the just-added record undoes the request when
                                        // the balance could not be reset, and the button is shown
                                        // again so the user can retry.
                                        documentReference.delete();
                                        btnWithdraw.setVisibility(View.VISIBLE);
                                    }
                                });
                    }
                });
    }
}

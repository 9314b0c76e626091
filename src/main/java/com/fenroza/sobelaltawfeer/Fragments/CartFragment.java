/*
 * Shows the cart held in the static HomeActivity.ArrayListforCart with its total price, and lets
 * the user remove rows or go on to payment. onCreateView runs initialize before clicks, because
 * clicks sets listeners on the adapter and button that initialize creates. The one shared list
 * feeds the adapter, the total in showPrice and the empty check on the buy button. A guest who
 * taps buy gets a dialog that can send them to sign-in.
 */
package com.fenroza.sobelaltawfeer.Fragments;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fenroza.sobelaltawfeer.Activities.HomeActivity;
import com.fenroza.sobelaltawfeer.Activities.SignInActivity;
import com.fenroza.sobelaltawfeer.Adapters.CartAdapter;
import com.fenroza.sobelaltawfeer.Helpers.LoginSharedPreferences;
import com.fenroza.sobelaltawfeer.Models.CartModel;
import com.fenroza.sobelaltawfeer.R;

public class CartFragment extends Fragment {
    View view;
    RecyclerView recyclerview;
    TextView totalprice;
    Button buy;
    CartAdapter cartAdapter;
    LoginSharedPreferences loginSharedPreferences;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_cart, container, false);
        initialize();
        clicks();
        return view;
    }

    /**
     * The toolbar title is a static view on HomeActivity, so this fragment expects to run inside
     * that activity. showPrice comes last because it writes into totalprice, which is found above.
     */
    private void initialize() {
        HomeActivity.toolbatTitle.setText(getString(R.string.cart));
        loginSharedPreferences = new LoginSharedPreferences(getActivity());
        totalprice = view.findViewById(R.id.totalprice);
        buy = view.findViewById(R.id.buy);
        recyclerview = view.findViewById(R.id.recyclerview);
        recyclerview.setLayoutManager(new LinearLayoutManager(getActivity()));
        cartAdapter = new CartAdapter(getActivity(), HomeActivity.ArrayListforCart);
        recyclerview.setAdapter(cartAdapter);
        showPrice();
    }

    /**
     * Sums price times count over every cart row. For rows "12.5" x "2" and "3" x "1" the label
     * ends in 28.0, and an empty cart shows 0.0. A price or count that is not numeric text throws
     * from the parse, and nothing here catches it.
     */
    private void showPrice() {
        double totalitemsprice = 0;
        for (CartModel cartModel : HomeActivity.ArrayListforCart) {
            totalitemsprice = totalitemsprice + (Double.parseDouble(cartModel.getPricepoint()) * Integer.parseInt(cartModel.getTotalitem()));
        }
        totalprice.setText(getString(R.string.totalprice) + " " + totalitemsprice);
    }

    private void clicks() {
        // the remove button of a row
        cartAdapter.setOnItemClickListener((v, position) -> {
            cartAdapter.Delete(position);
            // The total is worked out again from the shared list after the adapter's Delete.
            showPrice();
        });
        buy.setOnClickListener(v -> {
            // The checks run in order: empty cart first, then login, then payment. PaymentFragment
            // goes on the back stack, so Back returns here.
            if (HomeActivity.ArrayListforCart.isEmpty()) {
                Toast.makeText(getActivity(), "السلة فارغة", Toast.LENGTH_LONG).show();
            } else if (!loginSharedPreferences.isLoggedUser()) {
                ErrorsDialog("يجب تسجيل الدخول اولا");
            } else {
                getActivity().getSupportFragmentManager().beginTransaction().replace(R.id.contentView, new PaymentFragment()).addToBackStack("tag").commit();
            }
        });
    }

    /**
     * The dialog is not cancelable, so only its two buttons close it. The confirm button opens
     * SignInActivity in a new, cleared task and finishes this activity.
     */
    private void ErrorsDialog(String msg) {
        final Dialog dialog = new Dialog(getActivity());
        dialog.setContentView(R.layout.dialog);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setCancelable(false);
        TextView status = dialog.findViewById(R.id.status);
        Button yes = dialog.findViewById(R.id.done);
        Button cancel = dialog.findViewById(R.id.cancel);
        status.setText(msg);
        yes.setOnClickListener(v -> {
            Intent i = new Intent(getActivity(), SignInActivity.class);
            i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            dialog.dismiss();
            startActivity(i);
            getActivity().finish();
        });
        cancel.setOnClickListener(v -> dialog.dismiss());
        dialog.show();
    }

    public interface Action {
        void perform();
    }
}

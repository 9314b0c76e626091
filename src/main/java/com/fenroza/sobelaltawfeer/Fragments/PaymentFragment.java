/*
 * Checkout screen that turns the cart held in HomeActivity.ArrayListforCart into an order
 * submission. On creation it builds the views, wires the buttons and starts separate asynchronous
 * requests for the user's addresses, the bank account, the cities of country "1", the country list
 * and the VAT rate. Each reply overwrites a field that later dialogs read, and the shipping and
 * VAT replies redraw the price summary. The user picks country, city, payment way and address
 * through list dialogs, and the buy button goes on only once cityID, paymentway and AddressID are
 * non-empty. Choosing bank transfer opens the account dialog, whose photo button leads through the
 * permission check and the camera/gallery picker to onActivityResult, which stores the image that
 * SendOrderToServer uploads.
 */
package com.fenroza.sobelaltawfeer.Fragments;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.provider.Settings;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fenroza.sobelaltawfeer.Activities.HomeActivity;
import com.fenroza.sobelaltawfeer.Activities.IntroActivity;
import com.fenroza.sobelaltawfeer.Activities.SplashScreenActivity;
import com.fenroza.sobelaltawfeer.Adapters.AddressesAdapter;
import com.fenroza.sobelaltawfeer.Adapters.CartAdapter;
import com.fenroza.sobelaltawfeer.Adapters.CitiesAdapter;
import com.fenroza.sobelaltawfeer.Adapters.CountriesAdapter;
import com.fenroza.sobelaltawfeer.Adapters.PaymentAdapter;
import com.fenroza.sobelaltawfeer.Helpers.ImageChoosePickerDialog;
import com.fenroza.sobelaltawfeer.Helpers.LoginSharedPreferences;
import com.fenroza.sobelaltawfeer.Models.AddressesModel;
import com.fenroza.sobelaltawfeer.Models.BankAccountModel;
import com.fenroza.sobelaltawfeer.Models.CartModel;
import com.fenroza.sobelaltawfeer.Models.CitiesModel;
import com.fenroza.sobelaltawfeer.Models.CountriesModel;
import com.fenroza.sobelaltawfeer.Models.FileType;
import com.fenroza.sobelaltawfeer.Models.Images;
import com.fenroza.sobelaltawfeer.Models.PaymentModel;
import com.fenroza.sobelaltawfeer.NetworkManager.ApiManager;
import com.fenroza.sobelaltawfeer.R;
import com.google.android.material.snackbar.Snackbar;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.File;
import java.lang.reflect.Type;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class PaymentFragment extends Fragment {
    View view;
    TextView totalprice;
    List<Images> imagesbitmap = new ArrayList<>();
    /**
     * Totals are rebuilt by showPrice. shiping_comm stays 0 until the shipping request for the
     * chosen city returns, so the first summary shows zero shipping.
     */
    double totalitemcount = 0,shiping_comm,totalitemsprice;
    /**
     * These request codes tell the camera, gallery and permission callbacks apart in
     * onActivityResult and onRequestPermissionsResult, so they must differ from one another.
     */
    private static final int REQUEST_CAPTURE_CAMERA_PHOTO = 453;
    private Uri mCapturedImageURI;
    private static final int REQUEST_STORAGE_PERMISSION = 3;
    Button takephoto;
    ArrayList<CartModel> cartModelArrayList;
    PaymentAdapter paymentAdapter;
    CartAdapter cartAdapter;
    Button addresses, payment, buy, city, country;
    ArrayList<PaymentModel> paymentModels;
    ArrayList<CitiesModel> citiesModels = new ArrayList<>();
    /**
     * An empty AddressID, paymentway or cityID means "not chosen yet" and blocks the buy button.
     * shippingway is sent unchanged as "3". walletpayment is set only by the confirmation dialog,
     * just before the order is sent.
     */
    String AddressID = "", paymentway = "", cityID = "", walletpayment, shippingway = "3";
    ArrayList<CountriesModel> countriesModels = new ArrayList<>();
    ArrayList<AddressesModel> addressesModelArrayList = new ArrayList<>();
    AddressesAdapter addressesAdapter;
    RecyclerView recyclerView, countrieslist;
    private static final String Languages = "Language";
    private SharedPreferences settings;
    CitiesAdapter citiesAdapter;
    EditText promocode, notes;
    /**
     * Holds the VAT amount, not the rate. It stays 0 until the VAT request returns.
     */
    double vat_comm = 0;
    CountriesAdapter countriesAdapter;
    /**
     * transferImg is the image SendOrderToServer attaches to the order. idImg is filled instead
     * when isProfilePic is false.
     */
    Images transferImg, idImg;
    LoginSharedPreferences loginSharedPreferences;
    BankAccountModel bankAccountModel;
    private static final int REQUEST_GALLERY_PHOTO = 0;

    /**
     * Decides which of transferImg and idImg a picked image is stored in. true routes it to
     * transferImg under the parameter name "image".
     */
    Boolean isProfilePic = true;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.payment_fagment, container, false);
        // The "lang" value in this preferences file picks between Arabic and English names in the
        // city and country dialogs. A missing value counts as "ar".
        settings = getActivity().getSharedPreferences(Languages, Context.MODE_PRIVATE);
        // Restores the camera output URI saved in onSaveInstanceState. A camera result that
        // arrives after the fragment was recreated can then still be read.
        if (savedInstanceState != null)
            mCapturedImageURI = savedInstanceState.getParcelable("capturedImageURI");
        // initialize must run first, because clicks() and the network callbacks use the views and
        // the cart list it assigns.
        initialize();
        clicks();
        // The requests below run asynchronously and in no set order. Until each replies, its list
        // stays empty (or bankAccountModel stays null), and the matching dialog shows nothing.
        GetAddresses();
        getBankAccount();
        // Cities are preloaded for country id "1", so the city dialog has entries before any
        // country is picked.
        getCities("1");
        getCountries();
        getVatCommission();

        return view;
    }

    private void initialize() {
        // The cart list is shared by reference with HomeActivity, not copied. SendOrderToServer
        // later replaces the static with a fresh list on success.
        cartModelArrayList = HomeActivity.ArrayListforCart;
        HomeActivity.toolbatTitle.setText(getString(R.string.cart));
        promocode = view.findViewById(R.id.promocode);
        notes = view.findViewById(R.id.notes);
        totalprice = view.findViewById(R.id.totalprice);
        addresses = view.findViewById(R.id.adresses);
        payment = view.findViewById(R.id.payment);
        buy = view.findViewById(R.id.buy);
        loginSharedPreferences = new LoginSharedPreferences(getActivity());
        city = view.findViewById(R.id.city);
        country = view.findViewById(R.id.country);
        Log.v("test22222", "" + cartModelArrayList.size());

        // The order of these entries matters, because paymentDialog maps position 0 to cash and
        // position 1 to bank transfer.
        paymentModels = new ArrayList<>();
        paymentModels.add(new PaymentModel(getString(R.string.cash)));
        paymentModels.add(new PaymentModel(getString(R.string.bank)));

        showPrice();
    }

    /**
     * Returns early when detached, because getString needs an attached context and network
     * callbacks may call this after the user has left the screen.
     */
    private void showPrice() {
        if (getActivity() == null)
            return;
        totalitemsprice=0;
        totalitemcount=0;
        // Each cart item adds price × quantity. For example, items (10.0 × 2) and (5.0 × 1) give a
        // subtotal of 25.0 and an item count of 3. Prices and quantities are parsed from strings,
        // so a non-numeric value throws here.
        for (int i = 0; i < cartModelArrayList.size(); i++) {
            totalitemsprice = totalitemsprice + (Double.parseDouble(cartModelArrayList.get(i).getPricepoint()) * Integer.parseInt(cartModelArrayList.get(i).getTotalitem()));
            totalitemcount = totalitemcount + Integer.parseInt(cartModelArrayList.get(i).getTotalitem());
            totalprice.setText(getString(R.string.totalprice)+" " + totalitemsprice);
        }
        // The final text has four lines: subtotal, shipping, VAT amount and grand total. With the
        // subtotal above, shipping 20.0 and VAT 3.75, the total is 48.75. This text overwrites
        // whatever the loop set.
        totalprice.setText("المجموع الجزئي : "+totalitemsprice+" \n مصاريف الشحن : "+shiping_comm+" \n قيمة الضريبة : "+vat_comm+" \n الاجمالى : "+(totalitemsprice+shiping_comm+vat_comm));

    }

    private void clicks() {
        city.setOnClickListener(v -> cityDialog());
        country.setOnClickListener(v -> CountryDialog());
        addresses.setOnClickListener(v -> Addresses());
        payment.setOnClickListener(v -> paymentDialog());
        // Checks run in the order city, payment, address. Only the first missing one is reported,
        // in an Arabic error dialog.
        buy.setOnClickListener(v -> {
            if (cityID.equals("")) {
                ErrorsDialog("حدد المدينة اولا");
            } else if (paymentway.equals("")) {
                ErrorsDialog("حدد طريقة الدفع اولا");
            } else if (AddressID.equals("")) {
                ErrorsDialog("حدد عنوان التوصيل اولا");
            } else {
                buyingDialog();
            }
        });
    }

    /**
     * Posts the country id and replaces citiesModels with the "data" array of the reply. If the
     * array is missing, the JSONException is printed and the old list is kept. Request failures
     * are ignored.
     */
    private void getCities(String countryId) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("id", countryId);

        new ApiManager(getActivity()).makeCallPost("https://shop.example/api/getallcityofcountrycityapps", params, new ApiManager.MyCustomObjectListener() {
            @Override
            public void onObjectReady(JSONObject response) {
                Gson gson = new Gson();
                Type type = new TypeToken<List<CitiesModel>>() {
                }.getType();
                try {
                    citiesModels = gson.fromJson(response.getJSONArray("data").toString(), type);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailed(String response) {
            }
        });

    }

    /**
     * Reuses the generic list-dialog layout. The chosen city's name is shown in the language from
     * settings.
     */
    private void cityDialog() {
        Dialog dialog = new Dialog(getActivity());
        dialog.setContentView(R.layout.recycler_view_dialog);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        recyclerView = dialog.findViewById(R.id.rec);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(linearLayoutManager);

        // The adapter receives whatever citiesModels holds when the dialog opens. Cities that
        // arrive later appear only the next time the dialog is opened.
        citiesAdapter = new CitiesAdapter(getActivity(), citiesModels);
        recyclerView.setAdapter(citiesAdapter);
        citiesAdapter.setAdapterListener(new CitiesAdapter.AdapterListener() {
            @Override
            public void onSelectedItem(int pos) {
                if (settings.getString("lang", "ar").equals("ar"))
                    city.setText(citiesModels.get(pos).getName());
                else
                    city.setText(citiesModels.get(pos).getNameen());
                // Choosing a city stores its id and fetches that city's shipping cost, which then
                // redraws the price summary.
                cityID = citiesModels.get(pos).getId();
                getShipingCommission();
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    private void CountryDialog() {


        Dialog dialog = new Dialog(getActivity());
        dialog.setContentView(R.layout.recycler_view_dialog);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        countrieslist = dialog.findViewById(R.id.rec);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        countrieslist.setLayoutManager(linearLayoutManager);

        countriesAdapter = new CountriesAdapter(getActivity(), countriesModels, IntroActivity.sizeorCut);
        countrieslist.setAdapter(countriesAdapter);
        countriesAdapter.setAdapterListener(new CountriesAdapter.AdapterListener() {
            @Override
            public void onSelectedItem(int pos) {
                if (settings.getString("lang", "ar").equals("ar"))
                    country.setText(countriesModels.get(pos).getName());
                else
                    country.setText(countriesModels.get(pos).getNameen());
                // Picking a country reloads citiesModels with that country's cities for the next
                // city dialog.
                getCities(countriesModels.get(pos).getId());
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    private void getCountries() {

        // Follows the same pattern as getCities, but as a GET with no parameters. It fills
        // countriesModels from the "data" array.
        new ApiManager(getActivity()).makeCallGet("https://shop.example/api/getallcountrycityapps", null, new ApiManager.MyCustomObjectListener() {
            @Override
            public void onObjectReady(JSONObject jsonObject) {
                Gson gson = new Gson();
                Type type = new TypeToken<List<CountriesModel>>() {
                }.getType();

                try {
                    countriesModels = gson.fromJson(jsonObject.getJSONArray("data").toString(), type);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailed(String response) {
            }
        });


    }

    /**
     * Both buttons submit the order. They differ only in walletpayment: "0" for yes and "1" for
     * no, which the server receives as paymentwaywallet.
     */
    private void buyingDialog() {
        Dialog dialog = new Dialog(getActivity());
        dialog.setContentView(R.layout.confirm_buying_dialog);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        Button yes = dialog.findViewById(R.id.yes);
        Button no = dialog.findViewById(R.id.no);
        yes.setOnClickListener(v -> {
            dialog.dismiss();
            ArrayList<String> orders = new ArrayList<>();
            for (int i = 0; i < cartModelArrayList.size(); i++) {
                // Each item becomes "id,quantity,0,0,price". For example, id 7, quantity 2 and
                // price 15.5 give "7,2,0,0,15.5".
                orders.add(cartModelArrayList.get(i).getId() + "," +
                        cartModelArrayList.get(i).getTotalitem() +
                        "," + "0" + ","
                        + "0,"
                        + cartModelArrayList.get(i).getPricepoint());
            }
            walletpayment = "0";
            SendOrderToServer(orders);
        });
        no.setOnClickListener(v -> {
            dialog.dismiss();
            ArrayList<String> orders = new ArrayList<>();
            for (int i = 0; i < cartModelArrayList.size(); i++) {
                orders.add(cartModelArrayList.get(i).getId() + ","
                        + cartModelArrayList.get(i).getTotalitem() + ","
                        + 0 + "," + 0
                        + ","
                        + cartModelArrayList.get(i).getPricepoint());
            }
            walletpayment = "1";
            SendOrderToServer(orders);
        });
        dialog.show();
    }

    /**
     * Reads "data" as a number string giving the shipping cost for cityID, then redraws the
     * summary. A failed request leaves the previous value.
     */
    private void getShipingCommission() {
        HashMap<String, Object> params = new HashMap<>();
        params.put("city_id", cityID);
        new ApiManager(getActivity()).makeCallPost("https://shop.example/api/shippement_city", params, new ApiManager.MyCustomObjectListener() {
            @Override
            public void onObjectReady(JSONObject jsonObject) {
                try {
                    shiping_comm = Double.parseDouble(jsonObject.getString("data"));
                    showPrice();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailed(String response) {

            }
        });

    }

    private void getVatCommission() {
        HashMap<String, Object> params = new HashMap<>();

        new ApiManager(getActivity()).makeCallGet("https://shop.example/api/getvatapps", params, new ApiManager.MyCustomObjectListener() {
            @Override
            public void onObjectReady(JSONObject jsonObject) {
                // The subtotal is summed here from the cart as it stands when the reply arrives,
                // separately from totalitemsprice. For example, a rate of 15 on a 25.0 subtotal
                // gives 25.0 × 15 / 100 = 3.75.
                double total = 0;
                try {
                    for (int i = 0; i < cartModelArrayList.size(); i++) {
                        total = total + (Double.parseDouble(cartModelArrayList.get(i).getPricepoint()) * Integer.parseInt(cartModelArrayList.get(i).getTotalitem()));
                    }
                    // "data" is the VAT rate in percent
                    vat_comm = total * Double.parseDouble(jsonObject.getString("data"))/100;
                    showPrice();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailed(String response) {

            }
        });

    }

    /**
     * Builds one multipart map. Scalar fields go in as strings, each order line goes under its own
     * indexed key, and the transfer image goes in as a File under its parameter name when one was
     * picked.
     */
    private void SendOrderToServer(ArrayList<String> orders) {

        HashMap<String, Object> map = new HashMap<>();
        // The user id comes from the stored login data. The promo code and note are sent as typed,
        // and an empty value is allowed.
        map.put("user_id", loginSharedPreferences.getUserData().getIduser());
        map.put("totlitems", String.valueOf(totalitemcount));
        map.put("totlitemsprise", String.valueOf(totalitemsprice));
        map.put("paymentway", paymentway);
        map.put("code", promocode.getText().toString());
        map.put("currency", SplashScreenActivity.currncy);
        map.put("paymentwaywallet", walletpayment);

        // Keys are items[0], items[1] and so on, so a two-item cart yields two entries that the
        // server can read as an array.
        for (int i = 0; i < orders.size(); i++)
            map.put("items[" + i + "]", orders.get(i));
        map.put("address_id", AddressID);

        map.put("city_id", cityID);
        map.put("shippingway", shippingway);
        map.put("note", notes.getText().toString());
        // If no image was picked, the order is sent with no image field at all.
        if (transferImg != null)
            map.put(transferImg.getParameterName(), transferImg.getImgFile());

        new ApiManager(getActivity()).makeCallUpload("https://shop.example/api/submitOrder", map, new ApiManager.MyCustomObjectListener() {
            @Override
            public void onObjectReady(JSONObject jsonObject) {
                try {
                    // The shared cart is emptied before the detached check, so a successful order
                    // clears the cart even when this screen is gone.
                    HomeActivity.ArrayListforCart = new ArrayList<>();
                    if (getActivity() == null)
                        return;
                    ErrorsDialog(jsonObject.getString("message"));
                    HomeFragment homeFragment = new HomeFragment();
                    // commitAllowingStateLoss lets the switch to the home screen go through even
                    // if the activity state has already been saved, where a plain commit would
                    // throw an exception.
                    getActivity().getSupportFragmentManager().beginTransaction().replace(R.id.contentView, homeFragment).addToBackStack("tag").commitAllowingStateLoss();

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailed(String response) {
            }
        });
    }

    /**
     * One-button dialog shared by the validation messages and the server's reply message.
     */
    private void ErrorsDialog(String msg) {
        Dialog dialog = new Dialog(getActivity());
        dialog.setContentView(R.layout.error_response_dialog);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        TextView statue = dialog.findViewById(R.id.status);
        Button done = dialog.findViewById(R.id.done);
        statue.setText(msg);
        done.setOnClickListener(v -> dialog.dismiss());
        dialog.show();
    }

    /**
     * The list holds the two local entries from initialize, so this dialog works without any
     * network reply.
     */
    private void paymentDialog() {
        Dialog dialog = new Dialog(getActivity());
        dialog.setContentView(R.layout.recycler_view_dialog);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        recyclerView = dialog.findViewById(R.id.rec);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(linearLayoutManager);

        paymentAdapter = new PaymentAdapter(getActivity(), paymentModels);
        recyclerView.setAdapter(paymentAdapter);
        paymentAdapter.setAdapterListener(new PaymentAdapter.AdapterListener() {
            @Override
            public void onSelectedItem(int pos) {
                // Position 0 maps to paymentway "2" and position 1 to "1". The bank choice also
                // opens the account details, so the user can attach a transfer receipt.
                if (pos == 0) {
                    payment.setText(getString(R.string.cash));
                    paymentway = "2";
                }
                if (pos == 1) {
                    payment.setText(getString(R.string.bank));
                    paymentway = "1";
                    dialog.dismiss();
                    bankacountDialog();
                }
                dialog.dismiss();
            }
        });

        dialog.show();
    }

    /**
     * Loads the logged-in user's saved addresses into addressesModelArrayList, using the user id
     * from LoginSharedPreferences.
     */
    private void GetAddresses() {
        HashMap<String, Object> params = new HashMap<>();
        params.put("user_id", loginSharedPreferences.getUserData().getIduser());

        new ApiManager(getActivity()).makeCallPost("https://shop.example/api/getuser_addressappadd", params, new ApiManager.MyCustomObjectListener() {
            @Override
            public void onObjectReady(JSONObject jsonObject) {
                Gson gson = new Gson();
                Type type = new TypeToken<List<AddressesModel>>() {
                }.getType();

                try {
                    addressesModelArrayList = gson.fromJson(jsonObject.getJSONArray("data").toString(), type);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailed(String response) {

            }
        });

    }

    private void Addresses() {
        Dialog dialog = new Dialog(getActivity());
        dialog.setContentView(R.layout.recycler_view_dialog);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setCancelable(true);
        recyclerView = dialog.findViewById(R.id.rec);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(linearLayoutManager);

        addressesAdapter = new AddressesAdapter(getActivity(), addressesModelArrayList);
        recyclerView.setAdapter(addressesAdapter);
        addressesAdapter.setAdapterListener(new AddressesAdapter.AdapterListener() {
            @Override
            public void onSelectedItem(int pos) {
                // The id goes into AddressID for the order, and the address text is shown on the
                // button.
                AddressID = addressesModelArrayList.get(pos).getId();
                addresses.setText(addressesModelArrayList.get(pos).getAddress());
                Log.v("testtesttesst", AddressID);
                dialog.dismiss();
            }
        });
        // An empty list (no saved addresses, or a request not yet answered) shows an Arabic toast
        // asking the user to add an address, instead of opening an empty dialog.
        if (addressesModelArrayList.size() == 0) {
            Toast.makeText(getActivity(), "قائمة العناوين فارغة , يجب اضافة عنوان واحد على الاقل", Toast.LENGTH_LONG).show();
        } else {
            dialog.show();
        }
    }

    /**
     * Parses the "data" object into bankAccountModel, which stays null until this succeeds.
     */
    private void getBankAccount() {
        new ApiManager(getActivity()).makeCallGet("https://shop.example/api/getbankaccounts", null, new ApiManager.MyCustomObjectListener() {
            @Override
            public void onObjectReady(JSONObject jsonObject) {
                Gson gson = new Gson();
                try {
                    bankAccountModel = gson.fromJson(jsonObject.getJSONObject("data").toString(), BankAccountModel.class);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailed(String response) {

            }
        });


    }

    private void bankacountDialog() {
        Dialog dialog = new Dialog(getActivity());
        dialog.setContentView(R.layout.bank_account_dialog);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        TextView name = dialog.findViewById(R.id.name);
        TextView account = dialog.findViewById(R.id.bankaccount);
        takephoto = dialog.findViewById(R.id.takephoto);
        // Without loaded account data the dialog still opens and shows the layout's default texts.
        // The account text is rendered as HTML.
        if (bankAccountModel != null) {
            name.setText(bankAccountModel.getName());
            account.setText(Html.fromHtml(bankAccountModel.getText()));
        }
        takephoto.setOnClickListener(v -> {
            checkStoragePermission();
            dialog.dismiss();
        });
        dialog.show();
    }

    /**
     * The picker opens directly only when all three permissions are already granted. Otherwise all
     * three are requested together, and the answer arrives in onRequestPermissionsResult. Both
     * request branches make the same call.
     */
    public void checkStoragePermission() {
        String[] permissions = {
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.CAMERA

        };
        if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
            openFilePicker();
        } else if (ActivityCompat.shouldShowRequestPermissionRationale(getActivity(), Manifest.permission.READ_EXTERNAL_STORAGE)
                || ActivityCompat.shouldShowRequestPermissionRationale(getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE)
                || ActivityCompat.shouldShowRequestPermissionRationale(getActivity(), Manifest.permission.CAMERA)) {
            ActivityCompat.requestPermissions(getActivity(), permissions, REQUEST_STORAGE_PERMISSION);
        } else {
            // No explanation needed, we can request the permission.
            ActivityCompat.requestPermissions(getActivity(), permissions, REQUEST_STORAGE_PERMISSION);
        }
    }

    public void openFilePicker() {
        // The picker only reports the chosen source. The camera or gallery is then started from
        // here through startActivityForResult.
        ImageChoosePickerDialog dialog = ImageChoosePickerDialog.newInstance(R.layout.dialog_image_type_picker);
        dialog.setmListener(new ImageChoosePickerDialog.OnImageTypeClickedListener() {
            @Override
            public void onOnImageTypeClicked(FileType type) {
                if (type == FileType.Camera) {
                    openCameraIntent();
                } else if (type == FileType.ImageLibrary) {
                    openGalleryIntent();
                }
            }
        });
        dialog.show(getFragmentManager(), null);
    }

    public interface Action {
        void perform();
    }

    /**
     * The snackbar is anchored on takephoto. Each inner ternary repeats its branch's outer test,
     * so the result is LENGTH_INDEFINITE with an action button when performAction is given, and
     * LENGTH_SHORT without one.
     */
    public void showPermissionError(@StringRes int actionText, @StringRes int text, final CartFragment.Action performAction) {
        Snackbar snackbar;
        if (performAction != null) {
            snackbar = Snackbar.make(takephoto, text, performAction != null ? Snackbar.LENGTH_INDEFINITE : Snackbar.LENGTH_SHORT);
            snackbar.setAction(actionText, new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    performAction.perform();
                }
            });
        } else {
            snackbar = Snackbar.make(takephoto, text, performAction != null ? Snackbar.LENGTH_LONG : Snackbar.LENGTH_SHORT);

        }

        snackbar.show();
    }

    /**
     * The action opens the system app-details screen for the hard-coded package name, where the
     * user can grant the denied permissions by hand.
     */
    public void showStoragePermissionError() {
        showPermissionError(R.string.open_settings, R.string.must_storage_permission, new CartFragment.Action() {
            @Override
            public void perform() {
                Intent intent = new Intent();
                intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                Uri uri = Uri.fromParts("package", "com.fenroza.sobelaltawfeer", null);
                intent.setData(uri);
                startActivity(intent);
            }
        });

    }

    /**
     * Runs only when some app can handle image capture; otherwise the tap does nothing. A new
     * MediaStore entry is inserted first so the camera writes the full-size photo to its URI,
     * which is kept in mCapturedImageURI for onActivityResult.
     */
    private void openCameraIntent() {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        if (intent.resolveActivity(getActivity().getPackageManager()) != null) {
            ContentValues values = new ContentValues();
            values.put(MediaStore.Images.Media.TITLE, "temp.jpg");
            mCapturedImageURI = getActivity().getContentResolver().insert(
                    MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, mCapturedImageURI);
            startActivityForResult(intent, REQUEST_CAPTURE_CAMERA_PHOTO);
        }
    }

    private void openGalleryIntent() {
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        startActivityForResult(intent, REQUEST_GALLERY_PHOTO);

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {

        if (requestCode == REQUEST_STORAGE_PERMISSION) {
            // Counts as granted only when there is at least one result and every result is
            // granted. An empty array, as from an interrupted request, leads to the error
            // snackbar.
            boolean granted = grantResults.length > 0;
            for (int result : grantResults)
                granted = granted && result == PackageManager.PERMISSION_GRANTED;
            if (granted) {
                openFilePicker();
            } else {
                showStoragePermissionError();
            }
        }

    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saved so the URI survives a recreation while the camera app is in front.
        outState.putParcelable("capturedImageURI", mCapturedImageURI);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Gallery result: the picked URI is resolved to a file path through the MediaStore DATA
        // column, decoded into a bitmap and wrapped as a File for upload.
        if (resultCode == Activity.RESULT_OK && requestCode == REQUEST_GALLERY_PHOTO) {
            Uri selectedImage = data.getData();
            String[] filePath = {MediaStore.Images.Media.DATA};
            Cursor c = getActivity().getContentResolver().query(selectedImage, filePath, null, null, null);
            c.moveToFirst();
            int columnIndex = c.getColumnIndex(filePath[0]);
            String picturePath = c.getString(columnIndex);
            c.close();
            Bitmap thumbnail = BitmapFactory.decodeFile(picturePath);
            File imgFile = new File(getRealPathFromURI(selectedImage));

            // Each result builds a new Images holder, so a later pick replaces the earlier
            // transferImg.
            imagesbitmap = new ArrayList<>();
            Images images = new Images();
            images.setImgBitmap(thumbnail);
            images.setImgFile(imgFile);
            if (isProfilePic) {
                images.setParameterName("image");
                transferImg = images;
            } else {
                images.setParameterName("imageid");
                idImg = images;
            }
        }
        // Camera result: the same steps, but using the URI created in openCameraIntent instead of
        // one from the returned intent, because the camera writes to EXTRA_OUTPUT and need not
        // return data.
        if (requestCode == REQUEST_CAPTURE_CAMERA_PHOTO && resultCode == Activity.RESULT_OK) {
            String[] projection = {MediaStore.Images.Media.DATA};
            Cursor cursor = getActivity().managedQuery(mCapturedImageURI, projection, null, null, null);
            int column_index_data = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
            cursor.moveToFirst();
            String capturedImageFilePath = cursor.getString(column_index_data);
            Bitmap thumbnail = BitmapFactory.decodeFile(capturedImageFilePath);

            File imgFile = new File(getRealPathFromURI(mCapturedImageURI));
            imagesbitmap = new ArrayList<>();
            Images images = new Images();
            images.setImgBitmap(thumbnail);
            images.setImgFile(imgFile);
            if (isProfilePic) {
                images.setParameterName("image");
                transferImg = images;
            } else {
                images.setParameterName("imageid");
                idImg = images;
            }
        }

    }

    /**
     * Reads the DATA column of the first row for the URI. When the resolver returns no cursor, the
     * URI's own path is used instead.
     */
    private String getRealPathFromURI(Uri contentUri) {
        Cursor cursor = getActivity().getContentResolver().query(contentUri, null, null, null, null);
        if (cursor == null) {
            return contentUri.getPath();
        } else {
            cursor.moveToFirst();
            int idx = cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA);
            String path = cursor.getString(idx);
            cursor.close();
            return path;
        }
    }

    /**
     * Returns null instead of throwing when the string is not a valid URL.
     */
    protected URL stringToURL(String urlString) {
        try {
            return new URL(urlString);
        } catch (MalformedURLException e) {
            e.printStackTrace();
        }
        return null;
    }
}

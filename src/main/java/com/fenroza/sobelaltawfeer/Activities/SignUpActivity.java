/*
 * Collects a new account's name, phone, email, password, country, city and client type, then posts
 * them with optional document photos to a registration endpoint. On creation it requests cities
 * for id "1" and the country list. The country response picks its first entry and requests that
 * country's cities, and each non-empty city response sets the default city and records the
 * requested country id in SplashScreenActivity.countryID and the login preferences. The store type
 * reveals two buttons that pick a commercial-register or license photo; isCommercialRegister
 * remembers which button started the pick so onActivityResult fills the matching field, and it
 * survives recreation together with the camera URI. Register validates, uploads the fields plus
 * whichever images exist, and on success opens phone confirmation with the mobile number.
 */
package com.fenroza.sobelaltawfeer.Activities;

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
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fenroza.sobelaltawfeer.Adapters.CitiesAdapter;
import com.fenroza.sobelaltawfeer.Adapters.CountriesAdapter;
import com.fenroza.sobelaltawfeer.Fragments.CartFragment;
import com.fenroza.sobelaltawfeer.Helpers.ImageChoosePickerDialog;
import com.fenroza.sobelaltawfeer.Helpers.LoginSharedPreferences;
import com.fenroza.sobelaltawfeer.Helpers.TypeKit.TypekitContextWrapper;
import com.fenroza.sobelaltawfeer.Models.CitiesModel;
import com.fenroza.sobelaltawfeer.Models.CountriesModel;
import com.fenroza.sobelaltawfeer.Models.FileType;
import com.fenroza.sobelaltawfeer.Models.Images;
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
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;

public class SignUpActivity extends AppCompatActivity {

    /**
     * Request codes that route results: the two photo codes are matched in onActivityResult and
     * the permission code in onRequestPermissionsResult, so the two photo codes must differ from
     * each other.
     */
    private static final int REQUEST_GALLERY_PHOTO = 0;
    private static final int REQUEST_CAPTURE_CAMERA_PHOTO = 453;
    private static final int REQUEST_STORAGE_PERMISSION = 3;

    LoginSharedPreferences loginSharedPreferences;

    EditText phone,confirmpassword,password,email;
    Button city,register,country,license,commercialregister,person,store;

    /**
     * clienttype is sent as-is: "1" by default and from the person button, "2" from the store
     * button. cityID stays null until a non-empty city list arrives or a city is picked, and
     * SignUp sends whatever it holds.
     */
    String cityID,clienttype = "1";

    RecyclerView recyclerView,countrieslist;

    CitiesAdapter citiesAdapter;

    CountriesAdapter countriesAdapter;
    EditText username;
    /**
     * Each network response replaces these lists wholesale, and the dialogs build their adapters
     * from the current list, so a dialog opened before the first response shows an empty list.
     */
    ArrayList<CitiesModel> citiesModels = new ArrayList<>();
    ArrayList<CountriesModel> countriesModels = new ArrayList<>();
    /**
     * Name of the preferences file whose "lang" key (default "ar") chooses between getName and
     * getNameen for every country and city label.
     */
    private static final String Languages = "Language";
    private SharedPreferences settings;
    private SharedPreferences.Editor editor;
    /**
     * MediaStore row created just before the camera launches; onActivityResult reads the photo
     * back through it, so it is saved and restored across recreation while the camera app is in
     * front.
     */
    private Uri mCapturedImageURI;
    /**
     * Rebuilt by SignUp from the two image fields on each attempt; the resets in onActivityResult
     * only empty it.
     */
    List<Images> imagesbitmap=new ArrayList<>();
    /**
     * Latest picked photo for each document; a new pick for the same button replaces the earlier
     * one.
     */
    Images licenseImg;
    Images commercialRegisterImg;

    /**
     * True when the commercial-register button started the current pick, false for the license
     * button; read only when the photo result arrives.
     */
    Boolean isCommercialRegister = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The preferences and any saved state are loaded before initialize. initialize must run
        // before the requests start and before clicks, because the response handlers and listeners
        // use the bound views and loginSharedPreferences.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sign_up);
        settings = getSharedPreferences(Languages, Context.MODE_PRIVATE);
        if (savedInstanceState != null) {
            mCapturedImageURI = savedInstanceState.getParcelable("capturedImageURI");
            isCommercialRegister = savedInstanceState.getBoolean("isCommercialRegister");
        }
        initialize();
        // The two requests run side by side: the country response triggers a second getCities for
        // the first country, and whichever non-empty city response is handled last sets the shown
        // city, cityID and the recorded country id.
        getCities("1");
        getCountries();
        clicks();
    }

    private void initialize(){
        email = findViewById(R.id.email);
        password = findViewById(R.id.password);
        phone = findViewById(R.id.phone);
        confirmpassword = findViewById(R.id.confirmpassword);
        city = findViewById(R.id.city);
        username=findViewById(R.id.name);
        country = findViewById(R.id.country);
        commercialregister = findViewById(R.id.commercialregister);
        license = findViewById(R.id.lisence);
        register = findViewById(R.id.register);
        person = findViewById(R.id.person);
        store = findViewById(R.id.store);
        loginSharedPreferences = new LoginSharedPreferences(this);

    }

    private void clicks(){

        city.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cityDialog();
            }
        });

        register.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SignUp();
            }
        });
        country.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CountryDialog();
            }
        });
        // Switching back to person only hides the document buttons; photos already picked stay in
        // licenseImg and commercialRegisterImg, and SignUp attaches them.
        person.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                person.setBackgroundResource(R.drawable.button_bg2);
                store.setBackgroundResource(R.drawable.button_bg);
                clienttype="1";
                commercialregister.setVisibility(View.GONE);
                license.setVisibility(View.GONE);

            }
        });
        store.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                person.setBackgroundResource(R.drawable.button_bg);
                store.setBackgroundResource(R.drawable.button_bg2);
                clienttype="2";
                commercialregister.setVisibility(View.VISIBLE);
                license.setVisibility(View.VISIBLE);
            }
        });

        commercialregister.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The flag is set before the permission check, because the pick may finish only
                // after a permission dialog and a camera or gallery round trip.
                isCommercialRegister = true;
                checkStoragePermission();
            }
        });
        license.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isCommercialRegister = false;
                checkStoragePermission();
            }
        });
    }


    public boolean emailValidator(String email){
        Pattern pattern;
        Matcher matcher;
        final String EMAIL_PATTERN = "^[_A-Za-z0-9-]+(\\.[_A-Za-z0-9-]+)*@[A-Za-z0-9]+(\\.[A-Za-z0-9]+)*(\\.[A-Za-z]{2,})$";
        pattern = Pattern.compile(EMAIL_PATTERN);
        matcher = pattern.matcher(email);
        return matcher.matches();
    }

    /**
     * Checks run in a fixed order and stop at the first failure, so only one error dialog is shown
     * per attempt. Name, phone and password must be non-empty after trimming.
     */
    private boolean validations(){
        //Name required
        if (username.getText().toString().trim().length()<=0) {
            ErrorsDialog(getString(R.string.nameerror));
            return false;
        }

        if (phone.getText().toString().trim().length()<=0) {
            ErrorsDialog(getString(R.string.mobileerror));
            return false;
        }

        //password required
        if (password.getText().toString().trim().length()<=0) {
            ErrorsDialog(getString(R.string.passworderror));
            return false;
        }

        // Compared untrimmed, so a password of "abc " with a confirmation of "abc" is rejected
        // even though the password passed the trimmed emptiness check.
        if (!confirmpassword.getText().toString().equals(password.getText().toString())) {
            ErrorsDialog(getString(R.string.invpassword2));
            return false;
        }

        return  true;
    }

    private void ErrorsDialog(String message) {
        final Dialog dialog = new Dialog(this);
        dialog.setContentView(R.layout.error_response_dialog);
        // A transparent window background lets the layout's own shape show instead of the default
        // dialog frame.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Not cancelable, so only the done button closes it.
        dialog.setCancelable(false);
        TextView status = dialog.findViewById(R.id.status);
        Button done = dialog.findViewById(R.id.done);

        status.setText(message);
        done.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();

            }
        });
        dialog.show();
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // The base context is wrapped before the activity inflates any layout;
        // SplashScreenActivity does the same.
        super.attachBaseContext(TypekitContextWrapper.wrap(newBase));
    }

    /**
     * An empty ID falls back to SplashScreenActivity.countryID, or "1" when that is null or empty;
     * for example getCities("") with no stored country requests id "1". A failed request, a
     * missing "data" array or an empty list leaves the city label, cityID and the recorded country
     * untouched.
     */
    private void getCities(String ID){
        HashMap<String, Object> parameters = new HashMap<>();
        String mycountryID;
        if (SplashScreenActivity.countryID==null||SplashScreenActivity.countryID.isEmpty())
            mycountryID="1";
        else
            mycountryID=SplashScreenActivity.countryID;
        // The handler reads the country id back from this map, so what gets recorded is the id
        // actually requested, not whatever the country dialog showed meanwhile.
        parameters.put("id",ID.isEmpty()?mycountryID: ID);
        new ApiManager(this).makeCallPost("https://api.store.example/api/getallcityofcountrycityapps", parameters, new ApiManager.MyCustomObjectListener() {
            @Override
            public void onObjectReady(JSONObject result) {
                Gson gson = new Gson();
                Type listType = new TypeToken<List<CitiesModel>>() {
                }.getType();
                try {
                    // The whole list is replaced, so a city dialog opened afterwards lists only
                    // the requested country's cities.
                    citiesModels = gson.fromJson(result.getJSONArray("data").toString(), listType);
                    if (citiesModels.size() != 0) {
                        if (settings.getString("lang", "ar").equals("ar")) {
                            city.setText(citiesModels.get(0).getName());
                        } else {
                            city.setText(citiesModels.get(0).getNameen());
                        }
                        cityID = citiesModels.get(0).getId();
                        // The country becomes the one SignUp sends only here, after its cities
                        // arrive, so picking a country whose list comes back empty keeps the
                        // earlier country and city.
                        SplashScreenActivity.countryID=(String) parameters.get("id");
                        loginSharedPreferences.setCountryID(SplashScreenActivity.countryID);
                        // Within this activity currncy is set only from the first country in
                        // getCountries, so picking another country leaves that value in place.
                        loginSharedPreferences.setCurrncy(SplashScreenActivity.currncy);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailed(String error) {

            }
        });

    }


    /**
     * Sends every field as a string map; country comes from the static
     * SplashScreenActivity.countryID rather than from this screen's country button.
     */
    private void SignUp(){
        if (!validations()) {
            return;
        } else {
            HashMap<String, String> parameters = new HashMap<>();
            parameters.put("name", username.getText().toString());
            parameters.put("email", email.getText().toString());
            parameters.put("password", password.getText().toString());
            parameters.put("mobile", phone.getText().toString());
            parameters.put("country", SplashScreenActivity.countryID);
            parameters.put("city", cityID);
            parameters.put("clienttype", clienttype);
            // Images are gathered license first, then commercial register, each carrying the
            // parameter name chosen when it was picked; with neither picked the list is empty and
            // only the fields go out.
            imagesbitmap = new ArrayList<>();
            if(licenseImg!=null){
                imagesbitmap.add(licenseImg);
            }
            if(commercialRegisterImg!=null){
                imagesbitmap.add(commercialRegisterImg);
            }
            // never write the password to the log
            HashMap<String, String> loggedParameters = new HashMap<>(parameters);
            loggedParameters.remove("password");
            Log.v("testparametars",loggedParameters.toString());
            // On success the activity is not finished, so back from the confirmation screen
            // returns here with the form still filled.
            new ApiManager(this).callServerFile("https://api.store.example/api/registeruserapps", imagesbitmap, parameters,null, new ApiManager.MyCustomObjectListener() {
                @Override
                public void onObjectReady(JSONObject result) {
                        loginSharedPreferences.setCityId(cityID);
                        Toast.makeText(SignUpActivity.this, "تم تسجيل الحساب  ", Toast.LENGTH_LONG).show();
                        Intent intent=new Intent(SignUpActivity.this, CofirmPhone.class);
                        // The mobile number is read from the field when the response arrives, not
                        // when Register was pressed.
                        intent.putExtra("mobile",phone.getText().toString());
                        startActivity(intent);
                    }

                @Override
                public void onFailed(String error) {
                    try {
                        // The error is expected to be JSON with a "message" key; if parsing fails
                        // or the key is absent, getString throws and the raw error text is shown
                        // instead.
                        JSONObject jObject = new JSONObject(error);
                        Toast.makeText(SignUpActivity.this,jObject.getString("message"), Toast.LENGTH_LONG).show();
                    }catch (JSONException e){
                        e.printStackTrace();
                        Toast.makeText(SignUpActivity.this, error, Toast.LENGTH_LONG).show();
                    }

                }
            });

        }
    }

    /**
     * Builds a fresh dialog and adapter on each open over the current citiesModels; picking a row
     * sets the label in the chosen language and cityID, then closes the dialog.
     */
    private void cityDialog(){
        final Dialog dialog = new Dialog(this);
        dialog.setContentView(R.layout.recycler_view_dialog);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setCancelable(true);
        recyclerView = dialog.findViewById(R.id.rec);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        citiesAdapter=new CitiesAdapter(this,citiesModels);
        recyclerView.setAdapter(citiesAdapter);
        citiesAdapter.setAdapterListener(new CitiesAdapter.AdapterListener() {
            @Override
            public void onSelectedItem(int pos) {
                if (settings.getString("lang", "ar").equals("ar")) {
                    city.setText(citiesModels.get(pos).getName());
                } else {
                    city.setText(citiesModels.get(pos).getNameen());
                }
                cityID=citiesModels.get(pos).getId();

                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * Picking a country only changes its label and requests that country's cities; cityID, the
     * city label and the recorded country keep their old values until getCities handles a
     * non-empty response.
     */
    private void CountryDialog(){
        final Dialog dialog = new Dialog(this);
        dialog.setContentView(R.layout.recycler_view_dialog);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setCancelable(true);
        countrieslist = dialog.findViewById(R.id.rec);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        countrieslist.setLayoutManager(layoutManager);
        countriesAdapter=new CountriesAdapter(this,countriesModels,IntroActivity.sizeorCut);
        countrieslist.setAdapter(countriesAdapter);
        countriesAdapter.setAdapterListener(new CountriesAdapter.AdapterListener() {
            @Override
            public void onSelectedItem(int pos) {
                if (settings.getString("lang", "ar").equals("ar")) {
                    country.setText(countriesModels.get(pos).getName());
                } else {

                    country.setText(countriesModels.get(pos).getNameen());
                }
                getCities(countriesModels.get(pos).getId());
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * Fetches all countries with no parameters. When the list is non-empty, the first entry sets
     * the country label and the static currency, and its cities are requested; a failure or empty
     * list changes nothing.
     */
    private void getCountries(){

        new ApiManager(this).makeCallGet("https://api.store.example/api/getallcountrycityapps", null, new ApiManager.MyCustomObjectListener() {
            @Override
            public void onObjectReady(JSONObject result) {
                Gson gson = new Gson();
                Type listType = new TypeToken<List<CountriesModel>>() {
                }.getType();
                try {
                    countriesModels = gson.fromJson(result.getJSONArray("data").toString(), listType);
                    if (countriesModels.size() != 0) {
                        if (settings.getString("lang", "ar").equals("ar")) {
                            country.setText(countriesModels.get(0).getName());
                        } else {
                            country.setText(countriesModels.get(0).getNameen());
                        }
                        SplashScreenActivity.currncy=countriesModels.get(0).getCurrency();
                        // The first country's id is stored through setCountryNew here, separately
                        // from setCountryID, which getCities calls only once cities arrive.
                        loginSharedPreferences.setCountryNew(countriesModels.get(0).getId());
                        getCities(countriesModels.get(0).getId());
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailed(String error) {

            }
        });

    }



    /**
     * With all three of read storage, write storage and camera granted, the picker opens at once.
     * Otherwise all three are requested together under REQUEST_STORAGE_PERMISSION, whether or not
     * a rationale is due, and onRequestPermissionsResult opens the picker only if every one is
     * granted.
     */
    public void checkStoragePermission() {
        String[] perms = {Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.CAMERA};
        if ((ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED)
                && (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED)
                && (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED)) {
            openFilePicker();
            // Already has permissions, do the thing
        } else if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.READ_EXTERNAL_STORAGE) ||
                ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) ||
                ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.CAMERA)) {
            // A rationale is due; the permissions are requested again without one
            ActivityCompat.requestPermissions(this, perms, REQUEST_STORAGE_PERMISSION);
        } else {
            // Ask for all permissions
            ActivityCompat.requestPermissions(this, perms, REQUEST_STORAGE_PERMISSION);
        }
    }

    /**
     * An action run from a permission error Snackbar.
     */
    public interface Action {
        void perform();
    }


    /**
     * Shows a {@link Snackbar}; it stays until dismissed and has an action button when an action is given.
     *
     * @param actionTextRes        The resource id of the text to display on the action.
     * @param messageTextRes       The resource id of the text to display on the snackbar.
     * @param action               The action to call when the action button is pressed.
     */
    public void showPermissionError(
            final int actionTextRes, final int messageTextRes, final CartFragment.Action action) {
        // The action parameter has the type CartFragment.Action, not this class's nested Action,
        // so callers must pass that type. Snackbar.make finds a parent layout by walking up from
        // the commercialregister button.
        Snackbar snackbar = Snackbar.make(commercialregister,
                messageTextRes, action != null ? Snackbar.LENGTH_INDEFINITE : Snackbar.LENGTH_SHORT);

        if (action != null) {
            snackbar.setAction(actionTextRes, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    action.perform();

                }
            });
        }

        snackbar.show();
    }

    /**
     * Shows the storage permission error {@link Snackbar}.
     */
    public void showStoragePermissionError() {
        // Passing a non-null action makes the snackbar indefinite and gives it the open_settings
        // button.
        showPermissionError(R.string.open_settings, R.string.must_storage_permission,
                new CartFragment.Action() {
                    @Override
                    public void perform() {
                    }
                });
    }


    public void openFilePicker() {
        // Lets the user choose a source; camera and image library start their own intents, and any
        // other FileType does nothing.
        ImageChoosePickerDialog dialog = ImageChoosePickerDialog.newInstance(R.layout.dialog_image_type_picker);
        dialog.setmListener(new ImageChoosePickerDialog.OnImageTypeClickedListener() {
            @Override
            public void onOnImageTypeClicked(FileType fileType) {
                if (fileType == FileType.Camera) {
                    //user wants to use the camera
                    openCameraIntent();
                } else if (fileType == FileType.ImageLibrary) {
                    //user wants to pick an image from the gallery
                    openGalleryIntent();
                }
            }
        });
        dialog.show(getSupportFragmentManager(), null);
    }


    /**
     * Runs only when some app handles ACTION_IMAGE_CAPTURE; otherwise the click has no effect.
     */
    private void openCameraIntent() {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        if (intent.resolveActivity(getPackageManager()) != null) {
            // Reserve a MediaStore entry where the photo should go
            ContentValues values = new ContentValues();
            values.put(MediaStore.Images.Media.TITLE, "temp.jpg");
            // The camera writes the full photo to this URI given as EXTRA_OUTPUT, and
            // onActivityResult reads it back from mCapturedImageURI because this request returns
            // no data intent to rely on.
            mCapturedImageURI = getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, mCapturedImageURI);
            startActivityForResult(intent, REQUEST_CAPTURE_CAMERA_PHOTO);

        }
    }

    /**
     * The picked image comes back as the data URI of the result intent, which onActivityResult
     * resolves to a file path.
     */
    private void openGalleryIntent() {
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        startActivityForResult(intent, REQUEST_GALLERY_PHOTO);

    }


    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case REQUEST_STORAGE_PERMISSION: {
                // If request is cancelled, the result arrays are empty.
                boolean granted = grantResults.length > 0;
                for (int result : grantResults) {
                    granted = granted && result == PackageManager.PERMISSION_GRANTED;
                }
                if (granted) {
                    openFilePicker();

                } else {
                    // permission denied: say why no photo can be attached
                    showStoragePermissionError();
                }
            }

        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Restored in onCreate under the same keys, so a camera or gallery result that arrives
        // after recreation still has its URI and target document.
        outState.putParcelable("capturedImageURI", mCapturedImageURI);
        outState.putBoolean("isCommercialRegister", isCommercialRegister);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Results other than RESULT_OK change nothing, so a cancelled pick keeps any photo chosen
        // earlier for that document.
        if (requestCode == REQUEST_GALLERY_PHOTO&&resultCode == Activity.RESULT_OK) {

            Uri selectedImage = intent.getData();
            String[] filePathColumn = {MediaStore.Images.Media.DATA};

            // The DATA column of the picked row gives a file path; the bitmap is decoded from it
            // and kept alongside the File.
            Cursor cursor = getContentResolver().query(selectedImage, filePathColumn, null, null, null);
            cursor.moveToFirst();

            int columnIndex = cursor.getColumnIndex(filePathColumn[0]);
            String picturePath = cursor.getString(columnIndex);
            cursor.close();

            Bitmap photo = BitmapFactory.decodeFile(picturePath);
            // getRealPathFromURI queries the same URI again for the File path, falling back to the
            // URI's own path when the query returns no cursor.
            File fileImg = new File(getRealPathFromURI(selectedImage));
            imagesbitmap = new ArrayList<>();
            Images images = new Images();
            images.setImgBitmap(photo);
            images.setImgFile(fileImg);
            // The parameter name travels with the image to callServerFile, and the object is
            // stored in the field of the button that started the pick.
            if(isCommercialRegister) {
                images.setParameterName("commercialregister");
                commercialRegisterImg = images;
            }else{
                images.setParameterName("license");
                licenseImg = images;
            }
        } else if (requestCode == REQUEST_CAPTURE_CAMERA_PHOTO && resultCode == Activity.RESULT_OK) {

            String[] projection = {MediaStore.Images.Media.DATA};
            // The photo is located through mCapturedImageURI, which after recreation is the value
            // restored in onCreate.
            Cursor cursor = managedQuery(mCapturedImageURI, projection, null, null, null);
            int column_index_data = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
            cursor.moveToFirst();
            String capturedImageFilePath = cursor.getString(column_index_data);
            Bitmap photo = BitmapFactory.decodeFile(capturedImageFilePath);
            File fileImg = new File(getRealPathFromURI(mCapturedImageURI));
            imagesbitmap = new ArrayList<>();
            Images images = new Images();
            images.setImgBitmap(photo);
            images.setImgFile(fileImg);
            if(isCommercialRegister) {
                images.setParameterName("commercialregister");
                commercialRegisterImg = images;
            }else{
                images.setParameterName("license");
                licenseImg = images;
            }
        }
    }

    /**
     * With no cursor the URI's path is returned as-is; otherwise the first row's DATA column gives
     * the file path and the cursor is closed.
     */
    private String getRealPathFromURI(Uri contentUri) {
        Cursor cursor = getContentResolver().query(contentUri, null, null, null, null);
        if (cursor == null) {
            return contentUri.getPath();
        } else {
            cursor.moveToFirst();
            int index = cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA);
            String path = cursor.getString(index);
            cursor.close();
            return path;
        }
    }


    /**
     * Returns null after printing the stack trace when the string is not a valid URL.
     */
    protected URL stringToURL(String urlString) {
        URL url = null;
        try {
            url = new URL(urlString);
        } catch (MalformedURLException e) {
            e.printStackTrace();
        }
        return url;
    }

}

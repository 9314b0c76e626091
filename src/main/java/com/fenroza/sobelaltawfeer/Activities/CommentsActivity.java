/*
 * Lists the comments of one product and lets the signed-in user add a new one. The product id
 * arrives as the "id" Intent extra and is sent by both getComments and sendComment. onCreate runs
 * init, then clicks, then getComments, so the recycler already has its layout manager when the
 * first list arrives. After a comment is accepted, the input is cleared and getComments fetches
 * the whole list again, replacing the adapter instead of inserting a row.
 */
package com.fenroza.sobelaltawfeer.Activities;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fenroza.sobelaltawfeer.Adapters.CommentsAdapter;
import com.fenroza.sobelaltawfeer.Helpers.Constants;
import com.fenroza.sobelaltawfeer.Helpers.LoginSharedPreferences;
import com.fenroza.sobelaltawfeer.Helpers.TypeKit.TypekitContextWrapper;
import com.fenroza.sobelaltawfeer.Models.CommentModel;
import com.fenroza.sobelaltawfeer.NetworkManager.ApiManager;
import com.fenroza.sobelaltawfeer.R;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class CommentsActivity extends AppCompatActivity {

    CommentsAdapter commentsAdapter;
    RecyclerView recyclerView;
    public ImageView back;
    Button send;
    EditText body;
    /**
     * Product id from the Intent extra "id", sent as "product_id" with both the fetch and the
     * post.
     */
    String ID;
    LoginSharedPreferences loginSharedPreferences;
    /**
     * Replaced by a new list each time a getComments response parses.
     */
    ArrayList<CommentModel> commentModels;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_comments);
        init();
        clicks();
        getComments();
    }

    private void init() {
        ID = getIntent().getStringExtra("id");
        loginSharedPreferences = new LoginSharedPreferences(this);
        recyclerView = findViewById(R.id.recyclerview);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        back = findViewById(R.id.back);
        send = findViewById(R.id.send);
        body = findViewById(R.id.body);
    }

    private void clicks() {
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                CommentsActivity.this.finish();
            }
        });
        send.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Blocks a send only when the text is exactly empty, so a body made only of spaces
                // still passes and is posted.
                if (body.getText().toString().equals("")) {
                    Toast.makeText(CommentsActivity.this, "ادخل نص التعليق", Toast.LENGTH_SHORT).show();
                } else {
                    sendComment();
                }
            }
        });
    }

    private void sendComment() {
        HashMap<String, Object> map = new HashMap<>();
        map.put("product_id", ID);
        map.put("user_id", loginSharedPreferences.getUserData().getIduser());
        map.put("comment", body.getText().toString());
        new ApiManager(this).makeCallPost(Constants.submitcomment, map, new ApiManager.MyCustomObjectListener() {
            @Override
            public void onObjectReady(JSONObject jsonObject) {
                // The box is cleared only on a ready response, so the typed text stays in place if
                // the post does not come back through onObjectReady.
                body.setText("");
                // Reloads every comment rather than adding the new one locally. For example, with
                // 3 comments shown, posting one and getting back 4 builds a new adapter that shows
                // all 4.
                getComments();
            }

            @Override
            public void onFailed(String response) {

            }
        });
    }

    private void getComments() {
        HashMap<String, Object> map = new HashMap<>();
        map.put("product_id", ID);
        new ApiManager(this).makeCallPost(Constants.getallcommentsforproduct, map, new ApiManager.MyCustomObjectListener() {
            @Override
            public void onObjectReady(JSONObject jsonObject) {
                Gson gson = new Gson();
                // The anonymous TypeToken subclass keeps the generic List<CommentModel> type at
                // runtime, so Gson builds CommentModel objects instead of generic maps.
                Type type = new TypeToken<List<CommentModel>>() {
                }.getType();
                try {
                    // getJSONArray throws JSONException when "data" is missing or is not an array.
                    // The catch then skips both assignments and setAdapter, so the old list and
                    // adapter stay on screen.
                    commentModels = gson.fromJson(jsonObject.getJSONArray("data").toString(), type);
                    commentsAdapter = new CommentsAdapter(CommentsActivity.this, commentModels);
                    recyclerView.setAdapter(commentsAdapter);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailed(String response) {

            }
        });
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // Runs before onCreate, so setContentView inflates against the wrapped context.
        super.attachBaseContext(TypekitContextWrapper.wrap(newBase));
    }
}

/*
 * Shared frame for the app's screens. onCreate sets a layout with a toolbar and an end-side
 * navigation drawer. Subclasses call super.onCreate first and then addContentView to put their own
 * layout inside the drawer. Drawer menu picks either start the profile, contact or about screen,
 * or open a logout confirmation that clears stored user data through Pref. Subclasses also get
 * loading-state helpers that toggle a Lottie animation and a text view, and OpenFragment for
 * swapping fragments into a placeholder.
 */
package com.app.hamayeshyar.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;

import com.airbnb.lottie.LottieAnimationView;
import com.app.hamayeshyar.R;
import com.app.hamayeshyar.activity.profile.AccountActivity;
import com.app.hamayeshyar.util.Pref;
import com.google.android.material.navigation.NavigationView;

public class BaseActivity extends AppCompatActivity implements NavigationView.OnNavigationItemSelectedListener {
    private static String TAG = "##BaseActivity";

    DrawerLayout drawerLayout;
    ImageView action_navigation;
    Toolbar toolbar;
    NavigationView navigationView;
    ActionBarDrawerToggle toggle;
    ConstraintLayout navHeader;

    /**
     * These two are set by BaseActivity_ViewBinding, which looks them up in the decor view, so a
     * ButterKnife bind must run before the loading helpers use them.
     */
    @BindView(R.id.loadingPG)
    public LottieAnimationView loadingPG;
    @BindView(R.id.noDataText)
    public TextView noDataText;

    private Context context;

    /**
     * The activity itself is captured here so that the logout dialog's lambda can hand it to Pref.
     */
    public BaseActivity() {
        context = this;
    }

    @Override
    public void onBackPressed() {
        // The drawer opens from the end edge, so the first back press closes it and only a later
        // press leaves the screen.
        if (drawerLayout.isDrawerOpen(Gravity.END)) {
            drawerLayout.closeDrawer(Gravity.END);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // action_navigation is looked up before InitNavigation, because that method attaches its
        // click listeners.
        setContentView(R.layout.activity_base);

        action_navigation = findViewById(R.id.action_navigation);

        InitToolbar();
        InitNavigation();
    }

    private void InitToolbar() {
        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);

        ImageView back_solid = findViewById(R.id.action_back);
        // The toolbar back button ends the activity directly instead of going through
        // onBackPressed, so an open drawer is not closed first.
        back_solid.setOnClickListener(view -> {
            finish();
        });
    }

    private void InitNavigation() {
        Log.d(TAG, "#InitNavigation");
        drawerLayout = findViewById(R.id.drawer_layout);
        action_navigation.setOnClickListener(view -> drawerLayout.openDrawer(Gravity.END));
        // The toggle tracks drawer open and close events, and syncState aligns it with the
        // drawer's current state.
        toggle = new ActionBarDrawerToggle(this, drawerLayout, R.string.open, R.string.close);
        drawerLayout.addDrawerListener(toggle);
        toggle.syncState();

        navigationView = findViewById(R.id.nav_view);
        navigationView.setNavigationItemSelectedListener(this);

        // Index 0 is the navigation view's first header; tapping anywhere on it only closes the
        // drawer.
        View headerView = navigationView.getHeaderView(0);
        navHeader = headerView.findViewById(R.id.navHeader);
        headerView.setOnClickListener(view -> {
            Log.d(TAG, "#headerView");
            drawerLayout.closeDrawer(Gravity.END);
        });

        action_navigation.setOnClickListener(view -> {
            Log.d(TAG, "navigation opened");
            drawerLayout.openDrawer(Gravity.END);
        });
    }

    @Override
    public boolean onNavigationItemSelected(@NonNull MenuItem menuItem) {
        int id = menuItem.getItemId();
        Log.d(TAG, "id:" + id);
        Log.d(TAG, "getOrder:" + menuItem.getOrder());
        // An item id that matches no case just closes the drawer below.
        switch (id) {
            case R.id.user_profile: {
                startActivity(new Intent(BaseActivity.this, AccountActivity.class));

            }
            break;
            case R.id.nav_contactUs: {
                startActivity(new Intent(BaseActivity.this, ContactActivity.class));
            }
            break;
            case R.id.nav_aboutUs: {
                startActivity(new Intent(BaseActivity.this, AboutActivity.class));
            }
            break;
            case R.id.nav_logout: {
                // Logout does not leave at once; it opens a confirmation dialog, and the drawer
                // closes behind it.
                showBackAlert();
            }
            break;
        }

        // Returning true marks every selected item as handled.
        drawerLayout.closeDrawer(Gravity.END);
        return true;
    }


    // Inflates the given layout into the drawer, beneath the navigation view.
    public void addContentView(int resource) {
        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // This requires onCreate to have set drawerLayout. With a null parent, the inflated root's
        // layout params are not applied, and DrawerLayout gives the view default params.
        View contentView = inflater.inflate(resource, null, false);
        drawerLayout.addView(contentView, 0);
    }

    public void showBackAlert() {

        AlertDialog.Builder builder = new AlertDialog.Builder(BaseActivity.this);
        builder.setTitle(getString(R.string.exit_1));
        builder.setMessage(getString(R.string.exit_2));
        builder.setPositiveButton(getString(R.string.exit_3), (dialog, which) -> {
            // Logout clears the token, phone, name and e-mail, then shows the home screen. finish
            // ends only this activity.
            Pref.Instance(context).setAccessToken(null);
            Pref.Instance(context).setActivePhone(null);
            Pref.Instance(context).setUsersName(null);
            Pref.Instance(context).setUsersMail(null);

            Intent i = new Intent(Intent.ACTION_MAIN);
            i.addCategory(Intent.CATEGORY_HOME);
            // FLAG_ACTIVITY_NEW_TASK lets the home intent start outside this app's task.
            i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(i);
            finish();
        });

        // Cancel only dismisses the dialog, and stored user data stays as it was.
        builder.setNegativeButton(getString(R.string.exit_4), (dialog, which) -> dialog.cancel());

        builder.show();
    }

    public void StartLoading() {
        // The text is reset to the no-data string while hidden, so it shows that string later
        // unless ErrorLoading puts in the retry text.
        noDataText.setVisibility(View.GONE);
        noDataText.setText(getResources().getText(R.string.nodata));
        loadingPG.playAnimation();
        loadingPG.setVisibility(View.VISIBLE);
    }


    /**
     * noDataText is left unchanged; the caller decides whether to show it.
     */
    public void StopLoading() {
        loadingPG.pauseAnimation();
        loadingPG.setVisibility(View.GONE);
    }

    public void ErrorLoading() {
        loadingPG.setVisibility(View.GONE);
        loadingPG.pauseAnimation();
        noDataText.setText(getResources().getText(R.string.retry));
        noDataText.setVisibility(View.VISIBLE);
    }


    public void OpenFragment(Fragment fragment) {
        FragmentManager manager = getSupportFragmentManager();

        FragmentTransaction transaction = manager.beginTransaction();
        // Each call replaces whatever fragment is in the placeholder and records a back-stack
        // entry, so back first returns to the previous fragment. commitAllowingStateLoss lets the
        // commit run even after state is saved, and then the change may be lost on restore.
        transaction.replace(R.id.placeholder, fragment);
        transaction.addToBackStack(null);
        transaction.commitAllowingStateLoss();
    }

}

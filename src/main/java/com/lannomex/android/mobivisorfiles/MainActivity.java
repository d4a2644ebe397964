/*
 * Acts as the main screen, swapping fragments in a single container from a bottom navigation bar
 * and from EventBus events. onCreate sends a user who is not logged in to LoginActivity. Otherwise
 * it schedules work and shows the file browser. The activity is registered on the bus only between
 * onStart and onStop, and its MAIN-thread subscribers replace the visible fragment. Back presses
 * and touches are routed first to the file browser fragment when it is present.
 */
package com.lannomex.android.mobivisorfiles;

import android.content.Intent;
import android.binding.DataBindingUtil;
import android.os.Bundle;
import android.os.Handler;
import android.support.design.widget.BottomNavigationView;
import android.support.v4.app.Fragment;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;

import com.lannomex.android.mobivisorfiles.common.base.BaseActivity;
import com.lannomex.android.mobivisorfiles.databinding.ActivityMainBinding;
import com.lannomex.android.mobivisorfiles.dto.FileBrowserFragment;
import com.lannomex.android.mobivisorfiles.dto.OfflineFilesFragment;
import com.lannomex.android.mobivisorfiles.dto.RecentFilesFragment;
import com.lannomex.android.mobivisorfiles.events.TokenEvent;
import com.lannomex.android.mobivisorfiles.jobs.MdmService;
import com.lannomex.android.mobivisorfiles.jobs.MessageEvent;
import com.lannomex.android.mobivisorfiles.jobs.WarningEvent;
import com.lannomex.android.mobivisorfiles.upload.WorkScheduler;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import javax.inject.Inject;

public class MainActivity extends BaseActivity
{
    /**
     * Both fields are filled by the injectMainActivity call in onCreate and stay null before it
     * runs.
     */
    @Inject EventBus        eventBus;
    @Inject MdmService      mdmService;
    ActivityMainBinding binding;
    private PrefManager session;


    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        // Injection runs first because onStart uses eventBus right after onCreate.
        getActivityComponent().injectMainActivity(this);

        session = new PrefManager(this);

        // finish() ends this activity without setting the layout, so binding stays null on this
        // branch.
        if (!session.isLogin())
        {
            Intent intent = new Intent(MainActivity.this, LoginActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
            finish();
        } else {

            // The WorkScheduler instance is not kept; only its construction matters here.
            new WorkScheduler(true, true);

            // The transaction is posted by showFragment, so it runs after setContentView below has
            // set the layout.
            showFragment(FileBrowserFragment.newInstance(),"files_fragment");

            binding = DataBindingUtil.setContentView(this, R.layout.activity_main);
            binding.bottomNavigation.setOnNavigationItemSelectedListener(
                    new BottomNavigationView.OnNavigationItemSelectedListener()
                    {
                        @Override
                        public boolean onNavigationItemSelected(MenuItem item)
                        {
                            // Returning false for an unknown item tells BottomNavigationView not
                            // to mark it as selected.
                            boolean handled = true;

                            switch (item.getItemId()) {
                                case R.id.item_home:
                                    showFragment(FileBrowserFragment.newInstance(),"files_fragment");
                                    break;

                                case R.id.item_offline_files:
                                    showFragment(OfflineFilesFragment.newInstance(), "offline_fragment");
                                    break;

                                case R.id.item_recent:
                                    showFragment(RecentFilesFragment.newInstance(), "recent_fragment");
                                    break;

                                case R.id.item_info:
                                    showFragment(InformationFragment.newInstance(),"info_fragment");
                                    break;

                                default:
                                    handled = false;
                                    break;
                            }
                            return handled;
                        }
                    });
        }

    }


    @Override
    protected void onStart()
    {
        super.onStart();
        // Registering here, and unregistering in onStop, means events are received only while the
        // activity is visible.
        eventBus.register(this);

        OfflineFilesFragment offlineFilesFragment = (OfflineFilesFragment) getSupportFragmentManager().findFragmentByTag("offline_fragment");
        RecentFilesFragment recentFilesFragment = (RecentFilesFragment) getSupportFragmentManager().findFragmentByTag("recent_fragment");
        // Returning to a visible offline or recent list replaces it with a new instance, which
        // reloads it. The offline list is checked first, so it wins if both tags are found.
        if (offlineFilesFragment != null)
        {
            showFragment(OfflineFilesFragment.newInstance(), "offline_fragment");
        } else if (recentFilesFragment != null)
        {
            showFragment(RecentFilesFragment.newInstance(), "recent_fragment");
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        eventBus.unregister(this);
    }


    private void showFragment(final Fragment fragment, final String tag)
    {
        // Posting to the main looper defers the replace until the current callback returns, which
        // is what lets onCreate call this before the layout exists.
        new Handler(getMainLooper()).post(new Runnable()
        {
            @Override
            public void run()
            {
                getSupportFragmentManager().beginTransaction().replace(R.id.container, fragment,tag).commit();
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onTokenNotFound(WarningEvent event)
    {
        // The navigation bar is hidden so the user cannot leave the error fragment by switching
        // tabs.
        binding.bottomNavigation.setVisibility(View.GONE);
        showFragment(LaunchFragment.newInstance(event.getMessage()), "login_error_fragment");
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMdmNotInstalledFound(MessageEvent event)
    {
        showFragment(MarketLinkFragment.newInstance(event.getMessage()), "mdm_not_installed_fragment");
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onFilesReady(TokenEvent tokenEvent)
    {
        // A file browser is shown only if none is attached, so repeated events do not reset one
        // that is already open.
        FileBrowserFragment fragment = (FileBrowserFragment) getSupportFragmentManager().findFragmentByTag("files_fragment");
        if (fragment == null)
        {
            showFragment(FileBrowserFragment.newInstance(),"files_fragment");
        }
    }

    // Handle hardware back button
    @Override
    public void onBackPressed() {
        FileBrowserFragment fragment = (FileBrowserFragment) getSupportFragmentManager()
                .findFragmentByTag("files_fragment");
        if (fragment != null)
        {
            String path = fragment.getCurrentPath();
            // An empty path or "/" counts as the root, where Back falls through to the default
            // behavior; any deeper path moves up one level instead.
            if (path.isEmpty() ||path.equals("/")) {
                super.onBackPressed();
            } else {
                fragment.navigateUp();
            }
        } else  {
            super.onBackPressed();
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev)
    {
        FileBrowserFragment fragment = (FileBrowserFragment) getSupportFragmentManager().findFragmentByTag("files_fragment");
        // Every touch reaches the file browser before normal dispatch, and the super result is
        // still returned, so views below receive the event unchanged.
        if (fragment != null) fragment.dismissFabOnTouchOutside(ev);
        return super.dispatchTouchEvent(ev);
    }
}

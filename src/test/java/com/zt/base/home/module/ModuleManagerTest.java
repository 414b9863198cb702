/*
 * Builds a ModuleManagerCenter over two module classes given in reverse priority order. It shows
 * the page twice and checks that the container holds each module's view once, in priority order.
 * It then routes a request from one module to the other by key. The modules publish their view
 * from onPageShow, so the second show checks that a view is not added twice.
 */
package com.zt.base.home.module;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.content.Context;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;
import org.robolectric.RuntimeEnvironment;

import com.zt.base.home.module.model.ModuleData;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The home module center creates the loaded modules, puts each one's view into the container when the module
 * publishes it on page show (ordered by priority, each view once), and hands requests from one module to another.
 */
@RunWith(RobolectricTestRunner.class)
public class ModuleManagerTest {

    /**
     * Test module that publishes its root view on each page show and keeps the last request it
     * gets; the Top and Bottom subclasses give the center two distinct classes to create.
     */
    public static class PublishingModule extends ModuleManager<FrameLayout, ModuleRepository> {
        ModuleRequest received;

        @Override
        public FrameLayout provideView(@NonNull Context context) {
            return new FrameLayout(context);
        }

        @Override
        public ModuleRepository providerRepository() {
            return null;
        }

        @Override
        public void onPageShow() {
            // super runs first, so the module's own show handling comes before it publishes.
            super.onPageShow();
            publishToContainer();
        }

        @Override
        public void handleModuleRequest(ModuleRequest request) {
            received = request;
        }
    }

    public static class TopModule extends PublishingModule {
    }

    public static class BottomModule extends PublishingModule {
    }

    /**
     * Minimal LifecycleOwner for the center; the test never moves its registry out of its initial
     * state.
     */
    private static class Owner implements LifecycleOwner {
        final LifecycleRegistry registry = new LifecycleRegistry(this);

        @NonNull
        @Override
        public Lifecycle getLifecycle() {
            return registry;
        }
    }

    @Test
    public void modulesShowInPriorityOrderOnceAndPassRequests() {
        Context context = RuntimeEnvironment.getApplication();
        LinearLayout container = new LinearLayout(context);
        ModuleManagerCenter center = new ModuleManagerCenter(context, new Owner());
        // Bottom is listed first with priority 2 and top second with 1, so the order in the
        // container must come from the priorities, not from list order.
        center.load(Arrays.asList(new ModuleData("bottom", BottomModule.class, 2),
                new ModuleData("top", TopModule.class, 1))).preInto(container);

        center.onPageShow();
        center.onPageShow();

        TopModule top = center.getModuleManger("top");
        BottomModule bottom = center.getModuleManger("bottom");
        assertEquals(2, container.getChildCount());
        assertSame(top.getRootView(), container.getChildAt(0));
        assertSame(bottom.getRootView(), container.getChildAt(1));

        // A null payload is enough here; the check is on the from and to keys that the delivered
        // request carries.
        top.dispatchRequest("bottom", null);
        assertEquals("top", bottom.received.getFromKey());
        assertEquals("bottom", bottom.received.getToKey());
    }
}

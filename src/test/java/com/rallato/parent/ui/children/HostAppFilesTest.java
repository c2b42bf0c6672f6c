/*
 * Checks the host's presenter factories and members injectors. Each create method throws with the
 * message "EXPIRED!". The newChildrenPresenter, newRenewChildPresenter and injectMPresenter
 * methods still build presenters and set them on the activities.
 */
package com.rallato.parent.ui.children;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;

import com.rallato.parent.ui.children.renewChild.RenewChildActivity;
import com.rallato.parent.ui.children.renewChild.RenewChildActivity_MembersInjector;
import com.rallato.parent.ui.children.renewChild.RenewChildMvpView;
import com.rallato.parent.ui.children.renewChild.RenewChildPresenter;
import com.rallato.parent.ui.children.renewChild.RenewChildPresenter_Factory;

import org.junit.Test;

public class HostAppFilesTest {

    @Test
    public void factoriesAndInjectorsRefuseAfterExpiryAndWorkBehindIt() throws Exception {
        // assertThrows with Throwable catches Errors as well as exceptions and returns what was
        // thrown, so its message can be compared.
        assertEquals("EXPIRED!", assertThrows(Throwable.class, () -> ChildrenPresenter_Factory.create(null, null, null)).getMessage());
        assertEquals("EXPIRED!", assertThrows(Throwable.class, () -> ChildrenActivity_MembersInjector.create(null)).getMessage());
        assertEquals("EXPIRED!", assertThrows(Throwable.class, () -> RenewChildPresenter_Factory.create(null, null, null)).getMessage());
        assertEquals("EXPIRED!", assertThrows(Throwable.class, () -> RenewChildActivity_MembersInjector.create(null)).getMessage());

        // The factory methods accept null dependencies here; only the presenter object is needed
        // for the injection check.
        ChildrenPresenter<ChildrenMvpView> children = ChildrenPresenter_Factory.newChildrenPresenter(null, null, null);
        ChildrenActivity childrenActivity = new ChildrenActivity();
        ChildrenActivity_MembersInjector.injectMPresenter(childrenActivity, children);
        assertSame(children, childrenActivity.mPresenter);

        RenewChildPresenter<RenewChildMvpView> renew = RenewChildPresenter_Factory.newRenewChildPresenter(null, null, null);
        assertNotNull(renew);
        RenewChildActivity renewActivity = new RenewChildActivity();
        RenewChildActivity_MembersInjector.injectMPresenter(renewActivity, renew);
        // The field is read through reflection because RenewChildActivity's mPresenter is not
        // reachable from this package, unlike ChildrenActivity's.
        java.lang.reflect.Field field = RenewChildActivity.class.getDeclaredField("mPresenter");
        field.setAccessible(true);
        assertSame(renew, field.get(renewActivity));
    }
}

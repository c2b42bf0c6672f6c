/*
 * Injects the two sync services with the chat library's data manager, which comes from a parent
 * LibChatComponent that the builder must supply. The component keeps no providers of its own. Each
 * inject call asks the parent's getDataManagerLib, which returns the parent's cached instance, and
 * stores it in the service.
 */
package com.garnonia.chatui.di.component;

import com.garnonia.chatui.di.module.ServiceModule;
import com.garnonia.chatui.service.SyncTimeFromServerJobService;
import com.garnonia.chatui.service.SyncTimeFromServerJobService_MembersInjector;
import com.garnonia.chatui.service.SyncTimeFromServerService;
import com.garnonia.chatui.service.SyncTimeFromServerService_MembersInjector;

import dagger.internal.Preconditions;

public final class DaggerLibServiceComponent implements LibServiceComponent {
  /**
   * The only state; every injection reads the data manager through it.
   */
  private LibChatComponent libChatComponent;

  private DaggerLibServiceComponent(Builder builder) {
    this.libChatComponent = builder.libChatComponent;
  }

  public static Builder builder() {
    return new Builder();
  }

  @Override
  public void inject(SyncTimeFromServerJobService syncTimeFromServerJobService) {
    injectSyncTimeFromServerJobService(syncTimeFromServerJobService);
  }

  @Override
  public void inject(SyncTimeFromServerService syncTimeFromServerService) {
    injectSyncTimeFromServerService(syncTimeFromServerService);
  }

  private SyncTimeFromServerJobService injectSyncTimeFromServerJobService(
      SyncTimeFromServerJobService instance) {
    // If getDataManagerLib returns null, this throws NullPointerException with this message
    // instead of injecting null.
    SyncTimeFromServerJobService_MembersInjector.injectMDataManager(instance, Preconditions.checkNotNull(libChatComponent.getDataManagerLib(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  private SyncTimeFromServerService injectSyncTimeFromServerService(
      SyncTimeFromServerService instance) {
    SyncTimeFromServerService_MembersInjector.injectMDataManager(instance, Preconditions.checkNotNull(libChatComponent.getDataManagerLib(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  public static final class Builder {
    private LibChatComponent libChatComponent;

    private Builder() {}

    public LibServiceComponent build() {
      // Throws IllegalStateException when libChatComponent was not set.
      Preconditions.checkBuilderRequirement(libChatComponent, LibChatComponent.class);
      return new DaggerLibServiceComponent(this);
    }

    /**
     * Accepts a ServiceModule only to null-check it. The module is neither stored nor used, so
     * calling this leaves the built component unchanged.
     */
    @Deprecated
    public Builder serviceModule(ServiceModule serviceModule) {
      Preconditions.checkNotNull(serviceModule);
      return this;
    }

    public Builder libChatComponent(LibChatComponent libChatComponent) {
      this.libChatComponent = Preconditions.checkNotNull(libChatComponent);
      return this;
    }
  }
}

package com.privetix.system.beans.taskqueue.component;

import javax.inject.Singleton;

/**
 * Declares no methods; its singleton scope matches the scoped config provider.
 */
@Singleton
public interface TaskQueueComponent {
}

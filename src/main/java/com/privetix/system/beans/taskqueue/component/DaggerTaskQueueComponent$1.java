package com.privetix.system.beans.taskqueue.component;

/**
 * Holds no members.
 */
class DaggerTaskQueueComponent$1 {}

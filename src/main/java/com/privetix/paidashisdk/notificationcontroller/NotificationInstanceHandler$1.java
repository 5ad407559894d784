package com.privetix.paidashisdk.notificationcontroller;

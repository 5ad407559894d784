/*
 * Answers package queries for code running in an add-on's context. getPackageInfo(String, int) and
 * getApplicationInfo(String, int) return the add-on's own PackageInfo, or its applicationInfo,
 * when asked for exactly the add-on's package name. Every other method hands its arguments to the
 * wrapped host manager and returns whatever it gives back. Only these plain name-based overloads
 * are intercepted: AsUser, VersionedPackage and ComponentName variants go to the host even when
 * they refer to the add-on. The three fields are set once in the constructor and never change.
 */
package com.privetix.hostsdk;

import android.content.*;
import android.content.pm.*;
import android.content.res.*;
import android.graphics.*;
import android.graphics.drawable.*;
import android.os.*;

import java.util.*;

/**
 * Package manager of an add-on's PackageContext: the add-on's own package is answered from its
 * PackageInfo, every other call goes to the host's package manager.
 */
@SuppressWarnings({"deprecation", "unchecked"})
public class AddonPackageManager extends PackageManager {
	// All forwarded calls land here, and its answers are returned unmodified.
	private final PackageManager mBase;
	// May be null; isAddon then answers false for every name, so the two intercepting methods
	// forward like the rest.
	private final PackageInfo mAddon;
	// Compared with equals, so the match is exact and case-sensitive; a name differing only in
	// case goes to the host.
	private final String mAddonPackageName;

	// Nothing is checked or copied. The PackageInfo passed in is the very object later returned to
	// callers, so a change one caller makes to it is seen by every later lookup.
	public AddonPackageManager(PackageManager base, PackageInfo addon, String addonPackageName) {
		mBase = base;
		mAddon = addon;
		mAddonPackageName = addonPackageName;
	}

	// Both null checks come before equals, so a null package name or an absent PackageInfo gives
	// false instead of an exception; isAddon(null) is false even when an add-on is set.
	private boolean isAddon(String packageName) {
		return mAddon != null && packageName != null && packageName.equals(mAddonPackageName);
	}

	// The flags are not looked at for the add-on. getPackageInfo(name, 0) and getPackageInfo(name,
	// GET_ACTIVITIES) return the same object, holding whatever fields were filled when that
	// PackageInfo was read, and neither throws NameNotFoundException for the add-on.
	@Override public PackageInfo getPackageInfo(String packageName, int flags) throws NameNotFoundException { return isAddon(packageName) ? mAddon : mBase.getPackageInfo(packageName, flags); }
	// The VersionedPackage overload is not matched against the add-on, so a query naming the
	// add-on's package this way goes to the host as is.
	@Override public PackageInfo getPackageInfo(VersionedPackage a0, int a1) throws NameNotFoundException { return mBase.getPackageInfo(a0, a1); }
	// The per-user variant skips isAddon too; only the two-argument name lookup above returns
	// mAddon.
	@Override public PackageInfo getPackageInfoAsUser(String a0, int a1, int a2) throws NameNotFoundException { return mBase.getPackageInfoAsUser(a0, a1, a2); }
	// Mapping between current and canonical names is the host's; the add-on's name passes through
	// untouched in both directions.
	@Override public String[] currentToCanonicalPackageNames(String[] a0) { return mBase.currentToCanonicalPackageNames(a0); }
	@Override public String[] canonicalToCurrentPackageNames(String[] a0) { return mBase.canonicalToCurrentPackageNames(a0); }
	// Launch intents are resolved by the host only; an add-on package name is not turned into an
	// intent from the add-on's PackageInfo.
	@Override public Intent getLaunchIntentForPackage(String a0) { return mBase.getLaunchIntentForPackage(a0); }
	@Override public Intent getLeanbackLaunchIntentForPackage(String a0) { return mBase.getLeanbackLaunchIntentForPackage(a0); }
	@Override public Intent getCarLaunchIntentForPackage(String a0) { return mBase.getCarLaunchIntentForPackage(a0); }
	// Gid and uid lookups by name are forwarded even for the add-on's name, so they report
	// whatever the host knows about that name.
	@Override public int[] getPackageGids(String a0) throws NameNotFoundException { return mBase.getPackageGids(a0); }
	@Override public int[] getPackageGids(String a0, int a1) throws NameNotFoundException { return mBase.getPackageGids(a0, a1); }
	@Override public int getPackageUid(String a0, int a1) throws NameNotFoundException { return mBase.getPackageUid(a0, a1); }
	@Override public int getPackageUidAsUser(String a0, int a1) throws NameNotFoundException { return mBase.getPackageUidAsUser(a0, a1); }
	@Override public int getPackageUidAsUser(String a0, int a1, int a2) throws NameNotFoundException { return mBase.getPackageUidAsUser(a0, a1, a2); }
	// Permission and permission-group lookups read the host's data; permissions declared in mAddon
	// are not merged into these answers.
	@Override public PermissionInfo getPermissionInfo(String a0, int a1) throws NameNotFoundException { return mBase.getPermissionInfo(a0, a1); }
	@Override public List<PermissionInfo> queryPermissionsByGroup(String a0, int a1) throws NameNotFoundException { return mBase.queryPermissionsByGroup(a0, a1); }
	@Override public boolean arePermissionsIndividuallyControlled() { return mBase.arePermissionsIndividuallyControlled(); }
	@Override public boolean isWirelessConsentModeEnabled() { return mBase.isWirelessConsentModeEnabled(); }
	@Override public PermissionGroupInfo getPermissionGroupInfo(String a0, int a1) throws NameNotFoundException { return mBase.getPermissionGroupInfo(a0, a1); }
	@Override public List<PermissionGroupInfo> getAllPermissionGroups(int a0) { return mBase.getAllPermissionGroups(a0); }
	// Returns the applicationInfo field of the same PackageInfo that getPackageInfo returns, again
	// ignoring flags, so both lookups describe the add-on consistently; other names go to the
	// host.
	@Override public ApplicationInfo getApplicationInfo(String packageName, int flags) throws NameNotFoundException { return isAddon(packageName) ? mAddon.applicationInfo : mBase.getApplicationInfo(packageName, flags); }
	// Not intercepted: the per-user form of getApplicationInfo goes to the host even for the
	// add-on's name.
	@Override public ApplicationInfo getApplicationInfoAsUser(String a0, int a1, int a2) throws NameNotFoundException { return mBase.getApplicationInfoAsUser(a0, a1, a2); }
	// Component lookups take a ComponentName and are never compared with the add-on's package, so
	// an add-on activity, receiver, service or provider is looked up in the host's data.
	@Override public ActivityInfo getActivityInfo(ComponentName a0, int a1) throws NameNotFoundException { return mBase.getActivityInfo(a0, a1); }
	@Override public ActivityInfo getReceiverInfo(ComponentName a0, int a1) throws NameNotFoundException { return mBase.getReceiverInfo(a0, a1); }
	@Override public ServiceInfo getServiceInfo(ComponentName a0, int a1) throws NameNotFoundException { return mBase.getServiceInfo(a0, a1); }
	@Override public ProviderInfo getProviderInfo(ComponentName a0, int a1) throws NameNotFoundException { return mBase.getProviderInfo(a0, a1); }
	// Lists of installed packages are the host's lists as returned; mAddon is not appended to
	// them.
	@Override public List<PackageInfo> getInstalledPackages(int a0) { return mBase.getInstalledPackages(a0); }
	@Override public List<PackageInfo> getPackagesHoldingPermissions(String[] a0, int a1) { return mBase.getPackagesHoldingPermissions(a0, a1); }
	@Override public List<PackageInfo> getInstalledPackagesAsUser(int a0, int a1) { return mBase.getInstalledPackagesAsUser(a0, a1); }
	// checkPermission takes the permission name first and the package name second; both reach the
	// host unchanged, so a check for the add-on's name is answered by the host.
	@Override public int checkPermission(String a0, String a1) { return mBase.checkPermission(a0, a1); }
	@Override public boolean isPermissionRevokedByPolicy(String a0, String a1) { return mBase.isPermissionRevokedByPolicy(a0, a1); }
	@Override public boolean addPermission(PermissionInfo a0) { return mBase.addPermission(a0); }
	@Override public boolean addPermissionAsync(PermissionInfo a0) { return mBase.addPermissionAsync(a0); }
	// Permission changes and runtime grants are applied by the host's manager; nothing is recorded
	// in this object.
	@Override public void removePermission(String a0) { mBase.removePermission(a0); }
	@Override public void grantRuntimePermission(String a0, String a1, UserHandle a2) { mBase.grantRuntimePermission(a0, a1, a2); }
	@Override public void revokeRuntimePermission(String a0, String a1, UserHandle a2) { mBase.revokeRuntimePermission(a0, a1, a2); }
	@Override public int getPermissionFlags(String a0, String a1, UserHandle a2) { return mBase.getPermissionFlags(a0, a1, a2); }
	@Override public void updatePermissionFlags(String a0, String a1, int a2, int a3, UserHandle a4) { mBase.updatePermissionFlags(a0, a1, a2, a3, a4); }
	@Override public boolean shouldShowRequestPermissionRationale(String a0) { return mBase.shouldShowRequestPermissionRationale(a0); }
	// Signature comparisons by name or uid are answered by the host; the signatures inside mAddon
	// are not consulted.
	@Override public int checkSignatures(String a0, String a1) { return mBase.checkSignatures(a0, a1); }
	@Override public int checkSignatures(int a0, int a1) { return mBase.checkSignatures(a0, a1); }
	// Uid-to-name lookups and the reverse come straight from the host.
	@Override public String[] getPackagesForUid(int a0) { return mBase.getPackagesForUid(a0); }
	@Override public String getNameForUid(int a0) { return mBase.getNameForUid(a0); }
	@Override public String[] getNamesForUids(int[] a0) { return mBase.getNamesForUids(a0); }
	@Override public int getUidForSharedUser(String a0) throws NameNotFoundException { return mBase.getUidForSharedUser(a0); }
	// As with packages, the add-on's applicationInfo is not added to the installed application
	// lists.
	@Override public List<ApplicationInfo> getInstalledApplications(int a0) { return mBase.getInstalledApplications(a0); }
	@Override public List<ApplicationInfo> getInstalledApplicationsAsUser(int a0, int a1) { return mBase.getInstalledApplicationsAsUser(a0, a1); }
	// Instant-app queries and all the instant-app cookie calls act on the host's manager.
	@Override public List<InstantAppInfo> getInstantApps() { return mBase.getInstantApps(); }
	@Override public Drawable getInstantAppIcon(String a0) { return mBase.getInstantAppIcon(a0); }
	@Override public boolean isInstantApp() { return mBase.isInstantApp(); }
	@Override public boolean isInstantApp(String a0) { return mBase.isInstantApp(a0); }
	@Override public int getInstantAppCookieMaxBytes() { return mBase.getInstantAppCookieMaxBytes(); }
	@Override public int getInstantAppCookieMaxSize() { return mBase.getInstantAppCookieMaxSize(); }
	@Override public byte[] getInstantAppCookie() { return mBase.getInstantAppCookie(); }
	@Override public void clearInstantAppCookie() { mBase.clearInstantAppCookie(); }
	@Override public void updateInstantAppCookie(byte[] a0) { mBase.updateInstantAppCookie(a0); }
	@Override public boolean setInstantAppCookie(byte[] a0) { return mBase.setInstantAppCookie(a0); }
	// Shared library, changed-package and system feature queries describe the device, so they are
	// passed on unchanged.
	@Override public String[] getSystemSharedLibraryNames() { return mBase.getSystemSharedLibraryNames(); }
	@Override public List<SharedLibraryInfo> getSharedLibraries(int a0) { return mBase.getSharedLibraries(a0); }
	@Override public List<SharedLibraryInfo> getSharedLibrariesAsUser(int a0, int a1) { return mBase.getSharedLibrariesAsUser(a0, a1); }
	@Override public String getServicesSystemSharedLibraryPackageName() { return mBase.getServicesSystemSharedLibraryPackageName(); }
	@Override public String getSharedSystemSharedLibraryPackageName() { return mBase.getSharedSystemSharedLibraryPackageName(); }
	@Override public ChangedPackages getChangedPackages(int a0) { return mBase.getChangedPackages(a0); }
	@Override public FeatureInfo[] getSystemAvailableFeatures() { return mBase.getSystemAvailableFeatures(); }
	@Override public boolean hasSystemFeature(String a0) { return mBase.hasSystemFeature(a0); }
	@Override public boolean hasSystemFeature(String a0, int a1) { return mBase.hasSystemFeature(a0, a1); }
	// Intent resolution and the query methods search only what the host's manager resolves;
	// activities, services, receivers and providers declared inside the add-on are not added to
	// the results.
	@Override public ResolveInfo resolveActivity(Intent a0, int a1) { return mBase.resolveActivity(a0, a1); }
	@Override public ResolveInfo resolveActivityAsUser(Intent a0, int a1, int a2) { return mBase.resolveActivityAsUser(a0, a1, a2); }
	@Override public List<ResolveInfo> queryIntentActivities(Intent a0, int a1) { return mBase.queryIntentActivities(a0, a1); }
	@Override public List<ResolveInfo> queryIntentActivitiesAsUser(Intent a0, int a1, int a2) { return mBase.queryIntentActivitiesAsUser(a0, a1, a2); }
	@Override public List<ResolveInfo> queryIntentActivityOptions(ComponentName a0, Intent[] a1, Intent a2, int a3) { return mBase.queryIntentActivityOptions(a0, a1, a2, a3); }
	@Override public List<ResolveInfo> queryBroadcastReceivers(Intent a0, int a1) { return mBase.queryBroadcastReceivers(a0, a1); }
	@Override public List<ResolveInfo> queryBroadcastReceiversAsUser(Intent a0, int a1, int a2) { return mBase.queryBroadcastReceiversAsUser(a0, a1, a2); }
	@Override public ResolveInfo resolveService(Intent a0, int a1) { return mBase.resolveService(a0, a1); }
	@Override public ResolveInfo resolveServiceAsUser(Intent a0, int a1, int a2) { return mBase.resolveServiceAsUser(a0, a1, a2); }
	@Override public List<ResolveInfo> queryIntentServices(Intent a0, int a1) { return mBase.queryIntentServices(a0, a1); }
	@Override public List<ResolveInfo> queryIntentServicesAsUser(Intent a0, int a1, int a2) { return mBase.queryIntentServicesAsUser(a0, a1, a2); }
	@Override public List<ResolveInfo> queryIntentContentProvidersAsUser(Intent a0, int a1, int a2) { return mBase.queryIntentContentProvidersAsUser(a0, a1, a2); }
	@Override public List<ResolveInfo> queryIntentContentProviders(Intent a0, int a1) { return mBase.queryIntentContentProviders(a0, a1); }
	// Content provider resolution by authority is the host's; an authority the add-on declares is
	// not looked up in mAddon.
	@Override public ProviderInfo resolveContentProvider(String a0, int a1) { return mBase.resolveContentProvider(a0, a1); }
	@Override public ProviderInfo resolveContentProviderAsUser(String a0, int a1, int a2) { return mBase.resolveContentProviderAsUser(a0, a1, a2); }
	@Override public List<ProviderInfo> queryContentProviders(String a0, int a1, int a2) { return mBase.queryContentProviders(a0, a1, a2); }
	// Instrumentation info is forwarded like the other ComponentName lookups.
	@Override public InstrumentationInfo getInstrumentationInfo(ComponentName a0, int a1) throws NameNotFoundException { return mBase.getInstrumentationInfo(a0, a1); }
	@Override public List<InstrumentationInfo> queryInstrumentation(String a0, int a1) { return mBase.queryInstrumentation(a0, a1); }
	// Drawable, text and XML loading forward the ApplicationInfo or ComponentName unchanged, so
	// the result for the add-on depends on how the host's manager treats what it is given.
	@Override public Drawable getDrawable(String a0, int a1, ApplicationInfo a2) { return mBase.getDrawable(a0, a1, a2); }
	@Override public Drawable getActivityIcon(ComponentName a0) throws NameNotFoundException { return mBase.getActivityIcon(a0); }
	@Override public Drawable getActivityIcon(Intent a0) throws NameNotFoundException { return mBase.getActivityIcon(a0); }
	@Override public Drawable getActivityBanner(ComponentName a0) throws NameNotFoundException { return mBase.getActivityBanner(a0); }
	@Override public Drawable getActivityBanner(Intent a0) throws NameNotFoundException { return mBase.getActivityBanner(a0); }
	@Override public Drawable getDefaultActivityIcon() { return mBase.getDefaultActivityIcon(); }
	@Override public Drawable getApplicationIcon(ApplicationInfo a0) { return mBase.getApplicationIcon(a0); }
	@Override public Drawable getApplicationIcon(String a0) throws NameNotFoundException { return mBase.getApplicationIcon(a0); }
	@Override public Drawable getApplicationBanner(ApplicationInfo a0) { return mBase.getApplicationBanner(a0); }
	@Override public Drawable getApplicationBanner(String a0) throws NameNotFoundException { return mBase.getApplicationBanner(a0); }
	@Override public Drawable getActivityLogo(ComponentName a0) throws NameNotFoundException { return mBase.getActivityLogo(a0); }
	@Override public Drawable getActivityLogo(Intent a0) throws NameNotFoundException { return mBase.getActivityLogo(a0); }
	@Override public Drawable getApplicationLogo(ApplicationInfo a0) { return mBase.getApplicationLogo(a0); }
	@Override public Drawable getApplicationLogo(String a0) throws NameNotFoundException { return mBase.getApplicationLogo(a0); }
	// User badging wraps the caller's drawable or label through the host.
	@Override public Drawable getUserBadgedIcon(Drawable a0, UserHandle a1) { return mBase.getUserBadgedIcon(a0, a1); }
	@Override public Drawable getUserBadgedDrawableForDensity(Drawable a0, UserHandle a1, Rect a2, int a3) { return mBase.getUserBadgedDrawableForDensity(a0, a1, a2, a3); }
	@Override public Drawable getUserBadgeForDensity(UserHandle a0, int a1) { return mBase.getUserBadgeForDensity(a0, a1); }
	@Override public Drawable getUserBadgeForDensityNoBackground(UserHandle a0, int a1) { return mBase.getUserBadgeForDensityNoBackground(a0, a1); }
	@Override public CharSequence getUserBadgedLabel(CharSequence a0, UserHandle a1) { return mBase.getUserBadgedLabel(a0, a1); }
	@Override public CharSequence getText(String a0, int a1, ApplicationInfo a2) { return mBase.getText(a0, a1, a2); }
	@Override public XmlResourceParser getXml(String a0, int a1, ApplicationInfo a2) { return mBase.getXml(a0, a1, a2); }
	@Override public CharSequence getApplicationLabel(ApplicationInfo a0) { return mBase.getApplicationLabel(a0); }
	// Resources lookups are not intercepted; the add-on's Resources reach its PackageContext
	// separately, built by PackageLoader in AddonManager.setup.
	@Override public Resources getResourcesForActivity(ComponentName a0) throws NameNotFoundException { return mBase.getResourcesForActivity(a0); }
	@Override public Resources getResourcesForApplication(ApplicationInfo a0) throws NameNotFoundException { return mBase.getResourcesForApplication(a0); }
	@Override public Resources getResourcesForApplication(String a0) throws NameNotFoundException { return mBase.getResourcesForApplication(a0); }
	@Override public Resources getResourcesForApplicationAsUser(String a0, int a1) throws NameNotFoundException { return mBase.getResourcesForApplicationAsUser(a0, a1); }
	// Install, verification and intent-filter verification calls act on the host's package manager
	// and return its results.
	@Override public int installExistingPackage(String a0) throws NameNotFoundException { return mBase.installExistingPackage(a0); }
	@Override public int installExistingPackage(String a0, int a1) throws NameNotFoundException { return mBase.installExistingPackage(a0, a1); }
	@Override public int installExistingPackageAsUser(String a0, int a1) throws NameNotFoundException { return mBase.installExistingPackageAsUser(a0, a1); }
	@Override public void verifyPendingInstall(int a0, int a1) { mBase.verifyPendingInstall(a0, a1); }
	@Override public void extendVerificationTimeout(int a0, int a1, long a2) { mBase.extendVerificationTimeout(a0, a1, a2); }
	@Override public void verifyIntentFilter(int a0, int a1, List<String> a2) { mBase.verifyIntentFilter(a0, a1, a2); }
	@Override public int getIntentVerificationStatusAsUser(String a0, int a1) { return mBase.getIntentVerificationStatusAsUser(a0, a1); }
	@Override public boolean updateIntentVerificationStatusAsUser(String a0, int a1, int a2) { return mBase.updateIntentVerificationStatusAsUser(a0, a1, a2); }
	@Override public List<IntentFilterVerificationInfo> getIntentFilterVerifications(String a0) { return mBase.getIntentFilterVerifications(a0); }
	@Override public List<IntentFilter> getAllIntentFilters(String a0) { return mBase.getAllIntentFilters(a0); }
	// Default browser and installer package settings are read and written through the host.
	@Override public String getDefaultBrowserPackageNameAsUser(int a0) { return mBase.getDefaultBrowserPackageNameAsUser(a0); }
	@Override public boolean setDefaultBrowserPackageNameAsUser(String a0, int a1) { return mBase.setDefaultBrowserPackageNameAsUser(a0, a1); }
	@Override public void setInstallerPackageName(String a0, String a1) { mBase.setInstallerPackageName(a0, a1); }
	@Override public void setUpdateAvailable(String a0, boolean a1) { mBase.setUpdateAvailable(a0, a1); }
	// Deleting packages and clearing data, cache or storage are forwarded with their observers and
	// senders passed along unchanged.
	@Override public void deletePackage(String a0, IPackageDeleteObserver a1, int a2) { mBase.deletePackage(a0, a1, a2); }
	@Override public void deletePackageAsUser(String a0, IPackageDeleteObserver a1, int a2, int a3) { mBase.deletePackageAsUser(a0, a1, a2, a3); }
	@Override public String getInstallerPackageName(String a0) { return mBase.getInstallerPackageName(a0); }
	@Override public void clearApplicationUserData(String a0, IPackageDataObserver a1) { mBase.clearApplicationUserData(a0, a1); }
	@Override public void deleteApplicationCacheFiles(String a0, IPackageDataObserver a1) { mBase.deleteApplicationCacheFiles(a0, a1); }
	@Override public void deleteApplicationCacheFilesAsUser(String a0, int a1, IPackageDataObserver a2) { mBase.deleteApplicationCacheFilesAsUser(a0, a1, a2); }
	@Override public void freeStorageAndNotify(String a0, long a1, IPackageDataObserver a2) { mBase.freeStorageAndNotify(a0, a1, a2); }
	@Override public void freeStorage(String a0, long a1, IntentSender a2) { mBase.freeStorage(a0, a1, a2); }
	@Override public void getPackageSizeInfoAsUser(String a0, int a1, IPackageStatsObserver a2) { mBase.getPackageSizeInfoAsUser(a0, a1, a2); }
	// Preferred-activity and home-activity calls work on the host's preferences; no add-on entries
	// are added.
	@Override public void addPackageToPreferred(String a0) { mBase.addPackageToPreferred(a0); }
	@Override public void removePackageFromPreferred(String a0) { mBase.removePackageFromPreferred(a0); }
	@Override public List<PackageInfo> getPreferredPackages(int a0) { return mBase.getPreferredPackages(a0); }
	@Override public void addPreferredActivity(IntentFilter a0, int a1, ComponentName[] a2, ComponentName a3) { mBase.addPreferredActivity(a0, a1, a2, a3); }
	@Override public void replacePreferredActivity(IntentFilter a0, int a1, ComponentName[] a2, ComponentName a3) { mBase.replacePreferredActivity(a0, a1, a2, a3); }
	@Override public void clearPackagePreferredActivities(String a0) { mBase.clearPackagePreferredActivities(a0); }
	@Override public int getPreferredActivities(List<IntentFilter> a0, List<ComponentName> a1, String a2) { return mBase.getPreferredActivities(a0, a1, a2); }
	@Override public ComponentName getHomeActivities(List<ResolveInfo> a0) { return mBase.getHomeActivities(a0); }
	// Enabled-state settings of components and applications are the host's; a ComponentName inside
	// the add-on is handled like any other.
	@Override public void setComponentEnabledSetting(ComponentName a0, int a1, int a2) { mBase.setComponentEnabledSetting(a0, a1, a2); }
	@Override public int getComponentEnabledSetting(ComponentName a0) { return mBase.getComponentEnabledSetting(a0); }
	@Override public void setApplicationEnabledSetting(String a0, int a1, int a2) { mBase.setApplicationEnabledSetting(a0, a1, a2); }
	@Override public int getApplicationEnabledSetting(String a0) { return mBase.getApplicationEnabledSetting(a0); }
	@Override public void flushPackageRestrictionsAsUser(int a0) { mBase.flushPackageRestrictionsAsUser(a0); }
	@Override public boolean setApplicationHiddenSettingAsUser(String a0, boolean a1, UserHandle a2) { return mBase.setApplicationHiddenSettingAsUser(a0, a1, a2); }
	@Override public boolean getApplicationHiddenSettingAsUser(String a0, UserHandle a1) { return mBase.getApplicationHiddenSettingAsUser(a0, a1); }
	// Listeners added here are registered on the host's manager and removed from it by the
	// matching remove call.
	@Override public boolean isSafeMode() { return mBase.isSafeMode(); }
	@Override public void addOnPermissionsChangeListener(OnPermissionsChangedListener a0) { mBase.addOnPermissionsChangeListener(a0); }
	@Override public void removeOnPermissionsChangeListener(OnPermissionsChangedListener a0) { mBase.removeOnPermissionsChangeListener(a0); }
	// Key-set queries by package name are not matched against the add-on.
	@Override public KeySet getKeySetByAlias(String a0, String a1) { return mBase.getKeySetByAlias(a0, a1); }
	@Override public KeySet getSigningKeySet(String a0) { return mBase.getSigningKeySet(a0); }
	@Override public boolean isSignedBy(String a0, KeySet a1) { return mBase.isSignedBy(a0, a1); }
	@Override public boolean isSignedByExactly(String a0, KeySet a1) { return mBase.isSignedByExactly(a0, a1); }
	// Suspension checks and category hints are forwarded with their arguments unchanged.
	@Override public boolean isPackageSuspendedForUser(String a0, int a1) { return mBase.isPackageSuspendedForUser(a0, a1); }
	@Override public void setApplicationCategoryHint(String a0, int a1) { mBase.setApplicationCategoryHint(a0, a1); }
	// Package and storage move calls, with their callbacks and volumes, go to the host.
	@Override public int getMoveStatus(int a0) { return mBase.getMoveStatus(a0); }
	@Override public void registerMoveCallback(MoveCallback a0, Handler a1) { mBase.registerMoveCallback(a0, a1); }
	@Override public void unregisterMoveCallback(MoveCallback a0) { mBase.unregisterMoveCallback(a0); }
	@Override public int movePackage(String a0, android.os.storage.VolumeInfo a1) { return mBase.movePackage(a0, a1); }
	@Override public android.os.storage.VolumeInfo getPackageCurrentVolume(ApplicationInfo a0) { return mBase.getPackageCurrentVolume(a0); }
	@Override public List<android.os.storage.VolumeInfo> getPackageCandidateVolumes(ApplicationInfo a0) { return mBase.getPackageCandidateVolumes(a0); }
	@Override public int movePrimaryStorage(android.os.storage.VolumeInfo a0) { return mBase.movePrimaryStorage(a0); }
	@Override public android.os.storage.VolumeInfo getPrimaryStorageCurrentVolume() { return mBase.getPrimaryStorageCurrentVolume(); }
	@Override public List<android.os.storage.VolumeInfo> getPrimaryStorageCandidateVolumes() { return mBase.getPrimaryStorageCandidateVolumes(); }
	// Device identity, upgrade state and the PackageInstaller all come from the host.
	@Override public VerifierDeviceIdentity getVerifierDeviceIdentity() { return mBase.getVerifierDeviceIdentity(); }
	@Override public boolean isUpgrade() { return mBase.isUpgrade(); }
	@Override public PackageInstaller getPackageInstaller() { return mBase.getPackageInstaller(); }
	// Cross-profile intent filters are added and cleared on the host.
	@Override public void addCrossProfileIntentFilter(IntentFilter a0, int a1, int a2, int a3) { mBase.addCrossProfileIntentFilter(a0, a1, a2, a3); }
	@Override public void clearCrossProfileIntentFilters(int a0) { mBase.clearCrossProfileIntentFilters(a0); }
	// Item icons are loaded by the host from the PackageItemInfo and ApplicationInfo given.
	@Override public Drawable loadItemIcon(PackageItemInfo a0, ApplicationInfo a1) { return mBase.loadItemIcon(a0, a1); }
	@Override public Drawable loadUnbadgedItemIcon(PackageItemInfo a0, ApplicationInfo a1) { return mBase.loadUnbadgedItemIcon(a0, a1); }
	// isPackageAvailable is not intercepted, so it answers for the add-on's name as the host does.
	@Override public boolean isPackageAvailable(String a0) { return mBase.isPackageAvailable(a0); }
	@Override public int getInstallReason(String a0, UserHandle a1) { return mBase.getInstallReason(a0, a1); }
	// Install-permission checks and the instant-app resolver and installer components are answered
	// by the host.
	@Override public boolean canRequestPackageInstalls() { return mBase.canRequestPackageInstalls(); }
	@Override public ComponentName getInstantAppResolverSettingsComponent() { return mBase.getInstantAppResolverSettingsComponent(); }
	@Override public ComponentName getInstantAppInstallerComponent() { return mBase.getInstantAppInstallerComponent(); }
	@Override public String getInstantAppAndroidId(String a0, UserHandle a1) { return mBase.getInstantAppAndroidId(a0, a1); }
	// The dex path and callback go to the host; code that PackageLoader loads for the add-on is
	// not registered through this method.
	@Override public void registerDexModule(String a0, DexModuleRegisterCallback a1) { mBase.registerDexModule(a0, a1); }
}

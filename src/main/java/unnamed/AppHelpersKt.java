/*
 * Collects static helpers used across the app. These cover sentinel and failure checks, a SQLite
 * change count, a font reader that follows big-endian table directories to a little-endian
 * embedded table, and a path builder that turns drawing commands (arcs split into cubic curves)
 * into an Android Path. Text helpers find character boundaries and locate offsets inside a
 * rectangle on a laid-out line. The largest member is the main screen composable, which keeps
 * helpers and state in composer slots, launches effects keyed on that state, and shows one section
 * screen plus overlay dialogs. The functions share no mutable static state. Several rethrow
 * checked exceptions unchecked through sneakyThrow, so callers get the original exception type
 * without a throws clause.
 */
package unnamed;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Path;
import android.graphics.RectF;
import android.net.Uri;
import android.text.Layout;
import android.text.Spanned;
import android.view.View;
import android.view.ViewParent;
import android.widget.Toast;

import androidx.lifecycle.HasDefaultViewModelProviderFactory;
import androidx.lifecycle.ViewModelStoreOwner;
import androidx.lifecycle.viewmodel.CreationExtras;

import com.rapidrabbit.app.R;

import java.io.IOException;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.MappedByteBuffer;
import java.text.Bidi;
import java.text.BreakIterator;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.jdk7.AutoCloseableKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;
import kotlin.jvm.internal.Reflection;
import kotlin.text.StringsKt;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Job;

/**
 * Holds only static functions; being abstract keeps it from being instantiated, so callers always
 * go through the class name.
 */
public abstract class AppHelpersKt {

    /**
     * Compares by identity against the shared Uninitialized.Value sentinel, so only that exact
     * object counts as no value; null is a different, ordinary value here.
     */
    public static final boolean isNoValue(Object obj) {
        return obj == Uninitialized.Value;
    }

    /**
     * Always throws UnsupportedOperationException and never returns normally.
     */
    public static final void initFailed() {
        throw new UnsupportedOperationException();
    }

    /**
     * Maps a small integer code to the fully qualified class name of an Android widget. Only 0, 1,
     * 3, 5, 6 and 7 have entries; 2, 4, negative values and anything above 7 return null, so
     * callers must handle a missing name. Example: 5 gives the ImageView name, while 4 gives null.
     */
    public static final String getWidgetClassName(int role) {
        if (role == 0) {
            return "android.widget.Button";
        }
        if (role == 1) {
            return "android.widget.CheckBox";
        }
        if (role == 3) {
            return "android.widget.RadioButton";
        }
        if (role == 5) {
            return "android.widget.ImageView";
        }
        if (role == 6) {
            return "android.widget.Spinner";
        }
        if (role == 7) {
            return "android.widget.NumberPicker";
        }
        return null;
    }

    /**
     * Asks SQLite for the number of rows changed by the most recent statement on this connection
     * and returns it as an int. The prepared statement is closed on both the success and the
     * failure path.
     */
    public static final int getChangesCount(DbConnection connection) {
        // getClass throws NullPointerException at once for a null connection, before any statement
        // is prepared.
        connection.getClass();
        DbStatement statement = connection.prepare("SELECT changes()");
        long changes;
        try {
            // One step yields the single result row, and column 0 of that row holds the count.
            statement.step();
            changes = statement.getLong(0);
        } catch (Throwable error) {
            try {
                throw error;
            } finally {
                AutoCloseableKt.closeFinally(statement, error);
            }
        }
        // Normal path: the statement is closed with no pending error. The catch block always
        // rethrows, so it never falls through to here.
        AutoCloseableKt.closeFinally(statement, null);
        // The long count is narrowed to int, so a count above Integer.MAX_VALUE would wrap to a
        // wrong value.
        return (int) changes;
    }

    /**
     * Walks the font table directory in the mapped buffer to the 'meta' table, then to an 'Emji'
     * or 'emji' data map entry. It returns a MetadataTable that points at the root table of the
     * little-endian payload stored there. A missing table or entry, or an out-of-range read,
     * leaves as an exception.
     */
    public static MetadataTable readMetadata(MappedByteBuffer buffer) {
        try {
            // duplicate gives this reader its own position over the same bytes, so seeking here
            // never moves the caller's buffer position.
            ByteBuffer data = buffer.duplicate();
            // The directory integers are big-endian, so the order is set before the first
            // multi-byte read.
            data.order(ByteOrder.BIG_ENDIAN);
            // Skip the font version, then read the table count.
            ((Buffer) data).position(data.position() + 4);
            // Masking with 0xffff reads the 16-bit count as unsigned, so 0x8000 becomes 32768
            // instead of a negative number.
            int tableCount = data.getShort() & 0xffff;
            // Counts above 100 are refused as malformed before the scan, which bounds how many
            // records the loop can read.
            if (tableCount > 100) {
                throw new IOException("Cannot read metadata.");
            }
            ((Buffer) data).position(data.position() + 6);
            // After the six header bytes skipped above, the position sits on the first directory
            // record.
            int entryIndex = 0;
            int tableIndex = 0;
            long metaOffset;
            // Linear scan of the directory. When the records run out, metaOffset is set to -1 as
            // the not-found marker.
            while (true) {
                if (tableIndex >= tableCount) {
                    metaOffset = -1L;
                    break;
                }
                // Each record is read as a tag, four skipped bytes, the table offset and four more
                // skipped bytes, 16 bytes in all, so the next iteration starts on the next record.
                int tag = data.getInt();
                ((Buffer) data).position(data.position() + 4);
                // Masking with 0xffffffffL keeps offsets at or above 2^31 positive once held in a
                // long.
                metaOffset = data.getInt() & 0xffffffffL;
                ((Buffer) data).position(data.position() + 4);
                // 'meta' table
                if (1835365473 == tag) {
                    break;
                }
                tableIndex++;
            }
            // Only a found table continues; otherwise control drops to the IOException below.
            if (metaOffset != -1L) {
                // Subtracting the current position turns the absolute offset into a relative skip,
                // so the net effect is a seek to metaOffset. The twelve bytes skipped next reach
                // the data map count.
                int skip = (int) (metaOffset - data.position());
                ((Buffer) data).position(data.position() + skip);
                ((Buffer) data).position(data.position() + 12);
                // Unsigned count of data map entries. Each entry is 12 bytes: a tag, an offset
                // from the start of the meta table, and a third field that is read and ignored.
                long dataMapCount = data.getInt() & 0xffffffffL;
                while (entryIndex < dataMapCount) {
                    int tag = data.getInt();
                    long dataOffset = data.getInt() & 0xffffffffL;
                    // The third field is consumed only to advance to the next entry.
                    data.getInt();
                    // 'Emji' or 'emji' entry
                    if (1164798569 != tag && 1701669481 != tag) {
                        entryIndex++;
                        continue;
                    }
                    ((Buffer) data).position((int) (dataOffset + metaOffset));
                    MetadataTable metadata = new MetadataTable();
                    // The payload uses little-endian integers, unlike the directory, so the order
                    // switches before it is read. The returned table keeps this buffer and this
                    // order.
                    data.order(ByteOrder.LITTLE_ENDIAN);
                    // Absolute getInt leaves the position where it is; the first word is the
                    // distance to the root table. Example: at position 1000 with a first word of
                    // 12, the root table starts at 1012.
                    int rootOffset = data.getInt(data.position());
                    int tablePosition = data.position() + rootOffset;
                    metadata.buffer = data;
                    metadata.position = tablePosition;
                    // The root table's first int is a signed distance back to its vtable, so
                    // subtracting it gives the vtable start. The first short of the vtable is
                    // stored as its size.
                    int vtableStart = metadata.vtableStart = tablePosition - data.getInt(tablePosition);
                    metadata.vtableSize = ((ByteBuffer) metadata.buffer).getShort(vtableStart);
                    return metadata;
                }
            }
            // Reached when there is no meta table or when no data map entry has a matching tag.
            throw new IOException("Cannot read metadata.");
        } catch (Throwable error) {
            // Rethrows the IOException or any buffer exception unchanged and unwrapped, even
            // though the signature declares none.
            throw sneakyThrow(error);
        }
    }

    /**
     * Finds the first entry in the view's node-to-holder map whose key node has the given
     * semantics id. HolderChecks.check runs only when such an entry exists and its holder is
     * non-null; with no match the method does nothing.
     */
    public static final void checkHolderForNode(ComposeHostView view, int semanticsId) {
        Iterator iterator = ((Iterable) view.getLayoutNodeToHolder().entrySet()).iterator();
        Object found;
        do {
            if (!iterator.hasNext()) {
                found = null;
                break;
            }
            found = iterator.next();
        } while (((UiNode) ((Map.Entry) found).getKey()).semanticsId != semanticsId);
        Map.Entry entry = (Map.Entry) found;
        if (entry != null && entry.getValue() != null) {
            HolderChecks.check();
        }
    }

    /**
     * Writes one object argument of the most recently queued operation. That operation's object
     * arguments are the last objectCount slots before objectArgsSize, and index counts from the
     * start of that block. Example: objectArgsSize 10 and objectCount 3 put index 0 at slot 7 and
     * index 2 at slot 9. The queue must hold at least one operation.
     */
    public static final void setObjectArg(OperationQueue operations, int index, Object value) {
        operations.objectArgs[operations.objectArgsSize - operations.operations[operations.operationCount - 1].objectCount + index] = value;
    }

    /**
     * Same slot arithmetic as setObjectArg, computed once for two writes into the last operation's
     * block.
     */
    public static final void setObjectArgs(OperationQueue operations, int index, Object value, int index1, Object value1) {
        int base = operations.objectArgsSize - operations.operations[operations.operationCount - 1].objectCount;
        Object[] args = operations.objectArgs;
        args[index + base] = value;
        args[base + index1] = value1;
    }

    /**
     * A value here is either a plain result or a FailureWrapper. Only the wrapper throws,
     * rethrowing its stored exception unchecked with its original type; any other value, null
     * included, returns silently.
     */
    public static final void throwOnFailure(Object value) {
        try {
            if (value instanceof FailureWrapper) {
                throw ((FailureWrapper) value).exception;
            }
        } catch (Throwable error) {
            throw sneakyThrow(error);
        }
    }

    /**
     * Replays a list of path commands into the target's Path. It tracks the pen position, the
     * start of the current subpath and the last control point, so relative, smooth-curve and arc
     * commands can be resolved against earlier ones.
     */
    public static final void drawPathNodes(List nodes, PathTarget target) {
        Path path = target.path;
        Path.FillType fillType = path.getFillType();
        Path.FillType evenOdd = Path.FillType.EVEN_ODD;
        boolean isEvenOdd = fillType == evenOdd;
        // Existing contours are dropped and the fill type is normalized: even-odd is kept, and
        // every other fill type becomes winding.
        path.rewind();
        path.setFillType(!isEvenOdd ? Path.FillType.WINDING : evenOdd);
        PathCommand previous;
        // previous starts as the first node itself, or a close command for an empty list. The
        // reflection checks on the first node therefore read that node's own isCurve and isQuad
        // flags. With an empty list the loop never runs.
        if (nodes.isEmpty()) {
            previous = CloseCommand.INSTANCE;
        } else {
            previous = (PathCommand) nodes.get(0);
        }
        int size = nodes.size();
        int index = 0;
        // controlX/Y hold the last control point used for reflection, currentX/Y hold the pen
        // position, and subpathStartX/Y hold the point a close returns to.
        float controlX = 0.0F;
        float controlY = 0.0F;
        float currentX = 0.0F;
        float currentY = 0.0F;
        float subpathStartX = 0.0F;
        float subpathStartY = 0.0F;
        while (index < size) {
            PathCommand node = (PathCommand) nodes.get(index);
            if (node instanceof CloseCommand) {
                // Closing returns the pen to the subpath start. The control point is reset to the
                // same place, so a later smooth curve reflects about that point.
                path.close();
                controlX = subpathStartX;
                currentX = controlX;
                controlY = subpathStartY;
                currentY = controlY;
            } else if (node instanceof RelativeMoveCommand) {
                RelativeMoveCommand move = (RelativeMoveCommand) node;
                float dx = move.dx;
                currentX += dx;
                float dy = move.dy;
                currentY += dy;
                // A relative move also begins a new subpath at the new pen position, which a later
                // close returns to.
                path.rMoveTo(dx, dy);
                subpathStartX = currentX;
                subpathStartY = currentY;
            } else if (node instanceof MoveCommand) {
                MoveCommand move = (MoveCommand) node;
                currentX = move.x;
                currentY = move.y;
                path.moveTo(currentX, currentY);
                subpathStartY = currentY;
                subpathStartX = currentX;
            } else if (node instanceof RelativeLineCommand) {
                RelativeLineCommand line = (RelativeLineCommand) node;
                float dy = line.dy;
                float dx = line.dx;
                // Line commands move the pen but leave controlX/Y unchanged.
                path.rLineTo(dx, dy);
                currentX += dx;
                currentY += dy;
            } else if (node instanceof LineCommand) {
                LineCommand line = (LineCommand) node;
                currentY = line.y;
                currentX = line.x;
                path.lineTo(currentX, currentY);
            } else if (node instanceof RelativeHorizontalCommand) {
                float dx = ((RelativeHorizontalCommand) node).dx;
                path.rLineTo(dx, 0.0F);
                currentX += dx;
            } else if (node instanceof HorizontalCommand) {
                // Horizontal and vertical lines change one coordinate and keep the other from the
                // pen.
                currentX = ((HorizontalCommand) node).x;
                path.lineTo(currentX, currentY);
            } else if (node instanceof RelativeVerticalCommand) {
                float dy = ((RelativeVerticalCommand) node).dy;
                path.rLineTo(0.0F, dy);
                currentY += dy;
            } else if (node instanceof VerticalCommand) {
                currentY = ((VerticalCommand) node).y;
                path.lineTo(currentX, currentY);
            } else if (node instanceof RelativeCurveCommand) {
                RelativeCurveCommand curve = (RelativeCurveCommand) node;
                // The second control point is stored in absolute terms by adding the pen position
                // before the pen moves, so a following smooth curve can mirror it.
                path.rCubicTo(curve.dx1, curve.dy1, curve.dx2, curve.dy2, curve.dx3, curve.dy3);
                controlX = curve.dx2 + currentX;
                controlY = curve.dy2 + currentY;
                currentX += curve.dx3;
                currentY += curve.dy3;
            } else if (node instanceof CurveCommand) {
                CurveCommand curve = (CurveCommand) node;
                // Absolute cubics go through target.cubicTo, while relative ones call
                // path.rCubicTo directly.
                target.cubicTo(curve.x1, curve.y1, curve.x2, curve.y2, curve.x3, curve.y3);
                controlX = curve.x2;
                controlY = curve.y2;
                currentX = curve.x3;
                currentY = curve.y3;
            } else if (node instanceof RelativeReflectiveCurveCommand) {
                float reflectY;
                float reflectX;
                // The first control point mirrors the previous second control point about the pen
                // and is expressed relative to the pen as pen minus control. Example: pen (10, 10)
                // and control (8, 6) give (2, 4). Without a preceding curve it is zero, meaning
                // the pen itself.
                if (previous.isCurve) {
                    reflectY = currentY - controlY;
                    reflectX = currentX - controlX;
                } else {
                    reflectX = 0.0F;
                    reflectY = 0.0F;
                }
                RelativeReflectiveCurveCommand curve = (RelativeReflectiveCurveCommand) node;
                path.rCubicTo(reflectX, reflectY, curve.dx1, curve.dy1, curve.dx2, curve.dy2);
                controlX = curve.dx1 + currentX;
                controlY = curve.dy1 + currentY;
                currentX += curve.dx2;
                currentY += curve.dy2;
            } else if (node instanceof ReflectiveCurveCommand) {
                // currentX/Y briefly hold the mirrored control point 2·pen − control; for example,
                // pen (10, 10) and control (8, 6) give (12, 14). They are overwritten with the
                // curve's end point after drawing. Without a preceding curve the pen itself is the
                // first control point.
                if (previous.isCurve) {
                    currentX = currentX * 2.0F - controlX;
                    currentY = 2.0F * currentY - controlY;
                }
                ReflectiveCurveCommand curve = (ReflectiveCurveCommand) node;
                target.cubicTo(currentX, currentY, curve.x1, curve.y1, curve.x2, curve.y2);
                controlX = curve.x1;
                controlY = curve.y1;
                currentX = curve.x2;
                currentY = curve.y2;
            } else if (node instanceof RelativeQuadCommand) {
                RelativeQuadCommand quad = (RelativeQuadCommand) node;
                float dy2 = quad.dy2;
                float dx2 = quad.dx2;
                float dy1 = quad.dy1;
                float dx1 = quad.dx1;
                path.rQuadTo(dx1, dy1, dx2, dy2);
                // The single control point is stored in absolute terms so a following smooth
                // quadratic can reflect it.
                controlX = dx1 + currentX;
                controlY = dy1 + currentY;
                currentX += dx2;
                currentY += dy2;
            } else if (node instanceof QuadCommand) {
                QuadCommand quad = (QuadCommand) node;
                currentY = quad.y2;
                currentX = quad.x2;
                controlY = quad.y1;
                controlX = quad.x1;
                path.quadTo(controlX, controlY, currentX, currentY);
            } else if (node instanceof RelativeReflectiveQuadTo) {
                float reflectX;
                float reflectY;
                // Same reflection as for cubics but gated on isQuad, and the reflected point
                // becomes the stored control. Example: pen (4, 4) with control (2, 3) gives offset
                // (2, 1) and stored control (6, 5).
                if (previous.isQuad) {
                    reflectX = currentX - controlX;
                    reflectY = currentY - controlY;
                } else {
                    reflectX = 0.0F;
                    reflectY = 0.0F;
                }
                RelativeReflectiveQuadTo quad = (RelativeReflectiveQuadTo) node;
                float dy = quad.dy;
                float dx = quad.dx;
                path.rQuadTo(reflectX, reflectY, dx, dy);
                controlX = reflectX + currentX;
                controlY = reflectY + currentY;
                currentX += dx;
                currentY += dy;
            } else if (node instanceof ReflectiveQuadCommand) {
                // The mirrored control point is computed into currentX/Y, used to draw the curve,
                // and then kept as the stored control.
                if (previous.isQuad) {
                    currentX = currentX * 2.0F - controlX;
                    currentY = 2.0F * currentY - controlY;
                }
                ReflectiveQuadCommand quad = (ReflectiveQuadCommand) node;
                float y = quad.y;
                float x = quad.x;
                path.quadTo(currentX, currentY, x, y);
                controlX = currentX;
                controlY = currentY;
                currentX = x;
                currentY = y;
            } else if (node instanceof RelativeArcCommand) {
                RelativeArcCommand arc = (RelativeArcCommand) node;
                // The arc's end point is computed into controlX/Y and passed with the current pen
                // as the start; the pen then moves there. drawArc emits only cubic segments, so
                // the Path never receives an arc primitive.
                controlX = arc.dx + currentX;
                controlY = arc.dy + currentY;
                drawArc(target, currentX, currentY, controlX, controlY, arc.horizontalRadius, arc.verticalRadius, arc.theta,
                        arc.largeArc, arc.sweep);
                currentX = controlX;
                currentY = controlY;
            } else {
                // A command type not handled above fails and ends the replay; commands already
                // added stay in the path.
                if (!(node instanceof ArcCommand)) {
                    Failures.noWhenBranchMatched();
                    return;
                }
                ArcCommand arc = (ArcCommand) node;
                controlY = arc.y;
                controlX = arc.x;
                drawArc(target, currentX, currentY, controlX, controlY, arc.horizontalRadius, arc.verticalRadius, arc.theta,
                        arc.largeArc, arc.sweep);
                currentY = controlY;
                currentX = controlX;
            }
            index++;
            // previous is updated only after the node is handled, so the next iteration's
            // reflection checks look at this node.
            previous = node;
        }
    }

    /**
     * Composable entry for the main screen. It takes the view model from the argument when
     * defaults stay valid, otherwise from the nearest store owner, and collects its flows and
     * several helper states. It remembers callbacks and saveable state in composer slots, launches
     * keyed effects, then draws one section screen inside a full-size box followed by any overlay
     * dialogs. Slots are matched by position, so the order of remember and effect calls must stay
     * the same on every pass.
     */
    public static final void MainScreen(NetworkMonitorViewModel viewModelParam, Callback1 onAction, Callback0 onFinished, int launchKey,
            Callback0 onLaunch, UiComposer composer, int changed) {
        composer.startRestartGroup(1376950516);
        // Each argument contributes a pair of bits, and the higher bit is chosen when the composer
        // reports a change. The combined mask decides below whether the body runs or is skipped,
        // and parts of it later mark remembered callbacks as stale.
        int dirty = changed | 2 | (composer.changed(null) ? 32 : 16) | (composer.changedInstance(onAction) ? 256 : 128)
                | (composer.changedInstance(onFinished) ? 2048 : 1024) | (composer.changedInt(launchKey) ? 16384 : 8192)
                | (composer.changedInstance(onLaunch) ? 131072 : 65536);
        NetworkMonitorViewModel resultViewModel;
        // The body runs when the forcing bit is set or when some argument may have changed.
        // Otherwise the whole group is skipped and the previous output is kept.
        if (composer.shouldExecute(dirty & 1, (0x12493 & dirty) != 74898)) {
            composer.startDefaults();
            int flags;
            NetworkMonitorViewModel viewModel;
            // When the caller's low bit is set and defaults are still valid, the passed view model
            // is reused. Otherwise one is created or fetched through the current store owner.
            if ((changed & 1) != 0 && !composer.isDefaultsInvalid()) {
                composer.skipToGroupEnd();
                flags = dirty & ~0xe;
                viewModel = viewModelParam;
            } else {
                ViewModelStoreOwner owner = OwnerLocals.current(composer);
                // Without a store owner there is nowhere to keep a view model, so composition
                // fails here.
                if (owner == null) {
                    Failures.illegalState("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner");
                    return;
                }
                // Owners that supply default creation extras pass them on; any other owner gets
                // the empty extras.
                CreationExtras extras = owner instanceof HasDefaultViewModelProviderFactory
                        ? ((HasDefaultViewModelProviderFactory) owner).getDefaultViewModelCreationExtras()
                        : CreationExtras.Empty.INSTANCE;
                viewModel = (NetworkMonitorViewModel) StateHelpers.createViewModel(Reflection.getOrCreateKotlinClass(NetworkMonitorViewModel.class),
                        owner, extras, composer);
                flags = dirty & ~0xe;
            }
            resultViewModel = viewModel;
            composer.endDefaults();
            composer.startReplaceGroup(-499445970);
            composer.endReplaceGroup();
            // Each collectState subscribes to a flow and returns a state whose reads cause
            // recomposition when the flow emits.
            StateHolder uiState = ScreenComponents.collectState(viewModel.getStateFlow(), composer);
            ReadableState displaySettings = ScreenComponents.collectState(viewModel.getTestState(), composer);
            StateHolder pingStates = ScreenComponents.collectState(viewModel.getProgressFlow(), composer);
            Context context = (Context) composer.consume(ContextLocals.localContext);
            // Remembered-value pattern used throughout: read the next slot, and rebuild and store
            // only when an input changed or the slot is empty. The slot is read even when nothing
            // is rebuilt, which keeps later slots aligned.
            boolean pingInvalid = composer.changedInstance(viewModel) | composer.changedInstance(context);
            Object pingRunner = composer.rememberedValue();
            Object empty = ComposerDefaults.empty;
            if (pingInvalid || pingRunner == empty) {
                pingRunner = new PingRunner(viewModel, context, (byte) 20);
                composer.updateRememberedValue(pingRunner);
            }
            // The ping runner is passed as an effect body and is rebuilt only when the view model
            // or the context changes.
            StateHelpers.runEffect(null, (Callback1) pingRunner, composer, 6);
            Object helper = composer.rememberedValue();
            // These helper instances are looked up once for this slot and then reused. The slot
            // has no key, so a new context does not refresh them.
            if (helper == empty) {
                helper = NetworkHelper.instances.get(context);
                composer.updateRememberedValue(helper);
            }
            NetworkHelper networkHelper = (NetworkHelper) helper;
            StateHolder hostState = ScreenComponents.collectState(networkHelper.state, composer);
            Object secondary = composer.rememberedValue();
            if (secondary == empty) {
                secondary = SecondaryHelper.instances.get(context);
                composer.updateRememberedValue(secondary);
            }
            SecondaryHelper secondaryHelper = (SecondaryHelper) secondary;
            StateHolder secondaryState = ScreenComponents.collectState(secondaryHelper.state, composer);
            Object prefs = composer.rememberedValue();
            if (prefs == empty) {
                // The preferences object is likewise fetched once and kept for as long as this
                // slot lives.
                prefs = context.getSharedPreferences("rapidrabbit-onboarding", 0);
                composer.updateRememberedValue(prefs);
            }
            SharedPreferences preferences = (SharedPreferences) prefs;
            Object[] sectionInputs = new Object[0];
            boolean sectionInvalid = composer.changed(uiState) | composer.changedInstance(preferences);
            Object sectionInit = composer.rememberedValue();
            if (sectionInvalid || sectionInit == empty) {
                // The saved section name gets its initial value from this factory, which reads
                // preferences and UI state. The factory is rebuilt when either of them changes.
                sectionInit = new PreferenceReader(preferences, uiState, (byte) 15);
                composer.updateRememberedValue(sectionInit);
            }
            StateHolder sectionName = (StateHolder) SaveableHelpers.rememberSaved(sectionInputs, (Callback0) sectionInit, composer, 0);
            Object[] pageInputs = new Object[0];
            Object pageInit = composer.rememberedValue();
            if (pageInit == empty) {
                pageInit = new IntStateFactory((byte) 29);
                composer.updateRememberedValue(pageInit);
            }
            ActionState onboardingPage = (ActionState) SaveableHelpers.rememberSaved(pageInputs, (Callback0) pageInit, composer, 48);
            Object settings = composer.rememberedValue();
            if (settings == empty) {
                settings = SettingsRepository.instances.get(context);
                composer.updateRememberedValue(settings);
            }
            SettingsRepository settingsRepository = (SettingsRepository) settings;
            StateHolder selection = ScreenComponents.collectState(settingsRepository.selection, composer);
            // Linear search for the server whose key equals the host key in the stored selection.
            // No match leaves both selectedHost and selectedKey null.
            Iterator serverIterator = getUiState(uiState).servers.iterator();
            Object foundHost;
            do {
                if (!serverIterator.hasNext()) {
                    foundHost = null;
                    break;
                }
                foundHost = serverIterator.next();
            } while (!Intrinsics.areEqual(((Host) foundHost).getKey(), ((PingResult) selection.getValue()).hostKey));
            Host selectedHost = (Host) foundHost;
            String selectedKey = selectedHost != null ? selectedHost.getKey() : null;
            Object[] verifiedInputs = new Object[0];
            Object verifiedInit = composer.rememberedValue();
            if (verifiedInit == empty) {
                // Two saveable flags, one for the verified dialog and one for the unavailable
                // dialog. They are later read as Booleans by isVerifiedState and isUnavailable.
                verifiedInit = new Tracker((byte) 0);
                composer.updateRememberedValue(verifiedInit);
            }
            StateHolder showVerified = (StateHolder) SaveableHelpers.rememberSaved(verifiedInputs, (Callback0) verifiedInit, composer, 48);
            Object[] unavailableInputs = new Object[0];
            Object unavailableInit = composer.rememberedValue();
            if (unavailableInit == empty) {
                unavailableInit = new Tracker((byte) 1);
                composer.updateRememberedValue(unavailableInit);
            }
            StateHolder showUnavailable = (StateHolder) SaveableHelpers.rememberSaved(unavailableInputs, (Callback0) unavailableInit,
                    composer, 48);
            Object[] onboardingInputs = new Object[0];
            boolean onboardingInvalid = composer.changed(uiState);
            Object onboardingInit = composer.rememberedValue();
            if (onboardingInvalid || onboardingInit == empty) {
                onboardingInit = new ActionHandler(uiState, (byte) 21);
                composer.updateRememberedValue(onboardingInit);
            }
            StateHolder onboardingState = (StateHolder) SaveableHelpers.rememberSaved(onboardingInputs, (Callback0) onboardingInit,
                    composer, 0);
            Object connectionObj = composer.rememberedValue();
            // Disconnected seeds the connection state holder. It also stays the dashboard status
            // when the VPN status maps to nothing else.
            ConnectionState connectionStatus = ConnectionState.Disconnected;
            if (connectionObj == empty) {
                connectionObj = StateHelpers.stateOf(connectionStatus);
                composer.updateRememberedValue(connectionObj);
            }
            StateHolder connectionState = (StateHolder) connectionObj;
            Object pendingObj = composer.rememberedValue();
            if (pendingObj == empty) {
                // The pending server and the request job start empty; launchRequest reads the job
                // holder to refuse a second concurrent request.
                pendingObj = StateHelpers.stateOf(null);
                composer.updateRememberedValue(pendingObj);
            }
            StateHolder pendingServer = (StateHolder) pendingObj;
            Object jobObj = composer.rememberedValue();
            if (jobObj == empty) {
                jobObj = StateHelpers.stateOf(null);
                composer.updateRememberedValue(jobObj);
            }
            StateHolder requestJob = (StateHolder) jobObj;
            Object scopeObj = composer.rememberedValue();
            if (scopeObj == empty) {
                // Coroutine scope held in this slot and captured by the connect and select actions
                // below.
                scopeObj = ScreenHelpers.createCoroutineScope(composer);
                composer.updateRememberedValue(scopeObj);
            }
            CoroutineScope scope = (CoroutineScope) scopeObj;
            // Restore the saved section by name, falling back to Account.
            Iterator sectionIterator = Section.entries.iterator();
            Object foundSection;
            do {
                EntriesIterator entriesIterator = (EntriesIterator) sectionIterator;
                if (!entriesIterator.hasNext()) {
                    foundSection = null;
                    break;
                }
                foundSection = entriesIterator.next();
            } while (!Intrinsics.areEqual(((Section) foundSection).name(), getString(sectionName)));
            // A null or unknown saved name leaves section null, so the Account fallback applies.
            Section section = (Section) foundSection;
            if (section == null) {
                section = Section.Account;
            }
            // The id-and-address list is rebuilt only when the server list changes. Its identity is
            // a key of the effect below, so keeping the same list avoids relaunching that effect.
            boolean itemsInvalid = composer.changed(getUiState(uiState).servers);
            Object itemsObj = composer.rememberedValue();
            if (itemsInvalid || itemsObj == empty) {
                Iterable servers = getUiState(uiState).servers;
                ArrayList items = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(servers, 10));
                itemsObj = items;
                for (Host host : (Iterable<Host>) servers) {
                    items.add(new PingTarget(host.id, host.address));
                }
                composer.updateRememberedValue(itemsObj);
            }
            List hostItems = (List) itemsObj;
            Boolean signedIn = getUiState(uiState).signedIn;
            boolean hostsInvalid = composer.changedInt(section.ordinal()) | composer.changedInstance(viewModel)
                    | composer.changedInstance(hostItems);
            Object hostsEffect = composer.rememberedValue();
            if (hostsInvalid || hostsEffect == empty) {
                hostsEffect = new ContentRunner(section, viewModel, hostItems, null, (byte) 3);
                composer.updateRememberedValue(hostsEffect);
            }
            // This effect relaunches whenever the section, the remembered host items or the
            // signed-in flag changes.
            ScreenHelpers.launchEffectWithThreeKeys(section, hostItems, signedIn, (Callback2) hostsEffect, composer);
            Job job = (Job) requestJob.getValue();
            boolean jobInvalid = composer.changedInt(section.ordinal()) | composer.changedInstance(viewModel);
            Object jobEffect = composer.rememberedValue();
            if (jobInvalid || jobEffect == empty) {
                jobEffect = new ContentRunner(section, viewModel, requestJob, null, (byte) 4);
                composer.updateRememberedValue(jobEffect);
            }
            // Keyed on the current request job, so the effect relaunches whenever a job is stored
            // or cleared.
            ScreenHelpers.launchEffectWithTwoKeys(section, job, (Callback2) jobEffect, composer);
            boolean refreshInvalid = composer.changedInstance(viewModel);
            Object refreshEffect = composer.rememberedValue();
            if (refreshInvalid || refreshEffect == empty) {
                refreshEffect = new ViewModelAction(viewModel, (byte) 0);
                composer.updateRememberedValue(refreshEffect);
            }
            Callback1 refresh = (Callback1) refreshEffect;
            // Keyed on a constant, so changing keys never restart this disposable effect.
            ScreenHelpers.disposableEffect(Unit.INSTANCE, refresh, composer);
            Boolean vpnReady = getUiState(uiState).vpnReady;
            boolean readyInvalid = composer.changed(uiState) | composer.changedInt(section.ordinal()) | composer.changed(sectionName);
            Object readyEffect = composer.rememberedValue();
            if (readyInvalid || readyEffect == empty) {
                readyEffect = new ContentRunner(section, uiState, sectionName, null, (byte) 5);
                composer.updateRememberedValue(readyEffect);
            }
            ScreenHelpers.launchEffectWithTwoKeys(vpnReady, section, (Callback2) readyEffect, composer);
            Integer effectKey = launchKey;
            Boolean loaded = getUiState(uiState).loaded;
            // The launchKey bits of the mask mark the connect effect stale when the caller passes
            // a changed key, and so do changes to any captured state. The effect itself is keyed
            // on launchKey and the loaded flag.
            boolean connectInvalid = (0xe000 & flags) == 16384 | composer.changed(uiState) | composer.changed(sectionName)
                    | composer.changed(hostState) | composer.changed(selection) | composer.changedInstance(scope)
                    | composer.changedInstance(viewModel) | composer.changed(showUnavailable);
            int actionBits = flags & 0x380;
            // actionBits equal to 256 means onAction was reported changed; the 131072 test does
            // the same for onLaunch.
            boolean connectChanged = (0x70000 & flags) == 131072 | (connectInvalid | actionBits == 256);
            Object connectEffect = composer.rememberedValue();
            if (connectChanged || connectEffect == empty) {
                connectEffect = new ConnectEffect(launchKey, viewModel, onAction, onLaunch, uiState, sectionName, hostState, selection,
                        scope, requestJob, showUnavailable, null);
                composer.updateRememberedValue(connectEffect);
            }
            ScreenHelpers.launchEffectWithTwoKeys(effectKey, loaded, (Callback2) connectEffect, composer);
            Boolean loadedForOnboarding = getUiState(uiState).loaded;
            boolean onboardingEffectInvalid = (flags & 0x1c00) == 2048 | composer.changed(uiState) | composer.changed(onboardingState)
                    | composer.changed(showVerified) | composer.changedInstance(preferences) | composer.changed(sectionName)
                    | composer.changedInstance(settingsRepository) | composer.changedInt(section.ordinal());
            Object onboardingEffect = composer.rememberedValue();
            if (onboardingEffectInvalid || onboardingEffect == empty) {
                onboardingEffect = new OnboardingEffect(onFinished, preferences, settingsRepository, section, uiState, onboardingState,
                        showVerified, sectionName, null);
                composer.updateRememberedValue(onboardingEffect);
            }
            // The onboarding effect is keyed on the loaded flag, and a changed onFinished marks
            // its body stale.
            ScreenHelpers.launchEffectWithKey(composer, (Callback2) onboardingEffect, loadedForOnboarding);
            String selectedName;
            if (selectedHost != null) {
                selectedName = selectedHost.name;
            } else {
                selectedName = null;
            }
            boolean selectInvalid = composer.changed(selectedHost) | composer.changed(selection) | composer.changedInstance(settingsRepository);
            Object selectEffect = composer.rememberedValue();
            if (selectInvalid || selectEffect == empty) {
                selectEffect = new ContentRunner(selectedHost, settingsRepository, selection, null, (byte) 2);
                composer.updateRememberedValue(selectEffect);
            }
            // Keyed on the selected server's name, so reselecting or renaming a server runs the
            // selection sync again.
            ScreenHelpers.launchEffectWithKey(composer, (Callback2) selectEffect, selectedName);
            Boolean loadedForReset = getUiState(uiState).loaded;
            boolean resetInvalid = composer.changed(uiState);
            Object resetEffect = composer.rememberedValue();
            if (resetInvalid || resetEffect == empty) {
                // Keyed on the loaded flag; the body gets the request job, pending server and
                // connection state holders.
                resetEffect = new StateResetEffect(uiState, requestJob, pendingServer, connectionState, null);
                composer.updateRememberedValue(resetEffect);
            }
            ScreenHelpers.launchEffectWithKey(composer, (Callback2) resetEffect, loadedForReset);
            // Back handling is enabled on every section except Dashboard and Welcome.
            boolean backEnabled = section != Section.Dashboard && section != Section.Welcome;
            boolean backInvalid = composer.changedInt(section.ordinal()) | composer.changed(onboardingPage) | composer.changed(sectionName)
                    | composer.changed(uiState) | composer.changedInstance(viewModel);
            Object backAction = composer.rememberedValue();
            if (backInvalid || backAction == empty) {
                backAction = new BackAction(section, viewModel, onboardingPage, sectionName, uiState);
                composer.updateRememberedValue(backAction);
            }
            BackHandlers.backHandlerEffect(backEnabled, (Callback0) backAction, composer, 0);
            // True when some server has no ping result yet or is still being pinged.
            List currentServers = getUiState(uiState).servers;
            boolean pingsPending;
            check: {
                // An empty list gives false at once. Otherwise the first server with no ping
                // entry, or with a pending entry, sets true and leaves the labeled block.
                if (currentServers == null || !currentServers.isEmpty()) {
                    for (Host host : (List<Host>) currentServers) {
                        PingState pingState = (PingState) ((Map) pingStates.getValue()).get(host.id);
                        if (pingState != null && !pingState.pending) {
                            continue;
                        }
                        pingsPending = true;
                        break check;
                    }
                }
                pingsPending = false;
            }
            List sortKeyServers = getUiState(uiState).servers;
            Map pingMap = (Map) pingStates.getValue();
            ServerFilter filter = getUiState(uiState).serverFilter;
            boolean sortInvalid = composer.changed(sortKeyServers) | composer.changed(pingMap) | composer.changed(filter);
            Object sorted = composer.rememberedValue();
            if (sortInvalid || sorted == empty) {
                // Sorting is cached and redone only when the server list, the ping map or the
                // filter changes.
                sorted = HostRowsKt.sortServers(getUiState(uiState).servers, (Map) pingStates.getValue(), getUiState(uiState).serverFilter);
                composer.updateRememberedValue(sorted);
            }
            Iterable orderedServers = (List) sorted;
            // Row building sits in its own group, and inside it distinct group keys separate rows
            // with latency from rows without.
            composer.startReplaceGroup(399722411);
            ArrayList rows = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(orderedServers, 10));
            for (Host host : (Iterable<Host>) orderedServers) {
                PingState pingState = (PingState) ((Map) pingStates.getValue()).get(host.id);
                if (pingState == null) {
                    // A server with no ping entry gets a fresh default PingState, so status and
                    // latency are still defined for the row.
                    pingState = new PingState(1, null);
                }
                String rowKey = host.getKey();
                String rowName = host.name;
                Number latency = pingState.latency;
                String latencyText;
                if (latency == null) {
                    composer.startReplaceGroup(165106045);
                    composer.endReplaceGroup();
                    latencyText = null;
                } else {
                    composer.startReplaceGroup(165106046);
                    // Latency is formatted from its int value through a string resource; a missing
                    // latency becomes an empty string rather than null.
                    latencyText = ComposeSupport.formattedString(R.string.server_ping_ms, new Object[]{latency.intValue()},
                            composer);
                    composer.endReplaceGroup();
                }
                if (latencyText == null) {
                    latencyText = "";
                }
                String subtitle = host.subtitle;
                String subtitleText = subtitle == null ? null : subtitle;
                HostStatus status = pingState.getStatus();
                String protocol = host.protocol;
                String protocolLabel;
                if (protocol != null) {
                    // Only four protocol ids get a display label; any other id, or no id, leaves
                    // the label null.
                    switch (protocol) {
                        case "vless-reality":
                            protocolLabel = "VLESS \u00b7 XHTTP \u00b7 REALITY";
                            break;
                        case "vless-cdn":
                            protocolLabel = "VLESS \u00b7 XHTTP \u00b7 Cloudflare";
                            break;
                        case "amneziawg":
                            protocolLabel = "AmneziaWG";
                            break;
                        case "hysteria2":
                            protocolLabel = "Hysteria 2 \u00b7 Salamander";
                            break;
                        default:
                            protocolLabel = null;
                            break;
                    }
                } else {
                    protocolLabel = null;
                }
                rows.add(new HostRow(rowKey, rowName, latencyText, subtitleText, status, protocolLabel));
            }
            composer.endReplaceGroup();
            // The content is a full-size box node. It is created when inserting and reused
            // otherwise, and its measure policy, locals, key hash and modifier are set before any
            // children are emitted.
            UiModifier modifier = Sizing.FILL_MAX_SIZE;
            BoxPolicy measurePolicy = BoxPolicies.create(LayoutConstants.TOP_START, false);
            int keyHash = Long.hashCode(composer.compoundKeyHash);
            LocalValues localMap = composer.currentLocals();
            UiModifier materialized = Modifiers.materialize(composer, modifier);
            NodeFactory factory = UiNodeCompanion.CONSTRUCTOR;
            composer.startReusableNode();
            if (composer.isInserting()) {
                composer.createNode(factory);
            } else {
                composer.useNode();
            }
            ComposeSupport.set(composer, UiNodeCompanion.SET_MEASURE_POLICY, measurePolicy);
            ComposeSupport.set(composer, UiNodeCompanion.SET_LOCALS, localMap);
            ComposeSupport.setKeyHash(composer, keyHash, UiNodeCompanion.SET_KEY_HASH);
            ComposeSupport.attach(composer, UiNodeCompanion.ON_ATTACH);
            ComposeSupport.set(composer, UiNodeCompanion.SET_MODIFIER, materialized);
            // Chooses the section screen by ordinal, so reordering Section entries changes which
            // branch runs. Each branch wraps its content in its own replace group, so switching
            // sections replaces slots instead of reusing them.
            switch (section.ordinal()) {
                case 0:
                    {
                        composer.startReplaceGroup(-1550169403);
                        boolean nextInvalid = composer.changed(sectionName);
                        Object onNext = composer.rememberedValue();
                        if (nextInvalid || onNext == empty) {
                            onNext = new ActionHandler(sectionName, (byte) 19);
                            composer.updateRememberedValue(onNext);
                        }
                        ScreenComponents.StartScreen((Callback0) onNext, composer, 0);
                        composer.endReplaceGroup();
                        break;
                    }
                case 1:
                    {
                        composer.startReplaceGroup(-1550167029);
                        // The onboarding screen gets the current page index and two callbacks
                        // built over the preferences and the section name.
                        int page = getPage(onboardingPage);
                        boolean pageInvalid = composer.changedInstance(preferences) | composer.changed(sectionName);
                        Object onPage = composer.rememberedValue();
                        if (pageInvalid || onPage == empty) {
                            onPage = new PreferenceAction(preferences, sectionName);
                            composer.updateRememberedValue(onPage);
                        }
                        Callback0 pageCallback = (Callback0) onPage;
                        boolean finishInvalid = composer.changed(onboardingPage) | composer.changedInstance(preferences)
                                | composer.changed(sectionName);
                        Object onFinish = composer.rememberedValue();
                        if (finishInvalid || onFinish == empty) {
                            onFinish = new StateCallback(onboardingPage, preferences, sectionName, (byte) 8);
                            composer.updateRememberedValue(onFinish);
                        }
                        ScreenComponents.OnboardingScreen(page, pageCallback, (Callback0) onFinish, composer, 0);
                        composer.endReplaceGroup();
                        break;
                    }
                // Ordinals 2 and 3 share one branch and render the same auth screen from the
                // current UI state.
                case 2:
                case 3:
                    {
                        composer.startReplaceGroup(-1550161017);
                        composer.startReplaceGroup(-1550160511);
                        UserState state = getUiState(uiState);
                        boolean submitInvalid = composer.changedInstance(viewModel) | composer.changed(sectionName);
                        Object onSubmit = composer.rememberedValue();
                        if (submitInvalid || onSubmit == empty) {
                            onSubmit = new UiStateCallback(viewModel, sectionName);
                            composer.updateRememberedValue(onSubmit);
                        }
                        StateHelpers.AuthScreen(state, (Callback2) onSubmit, composer, 0);
                        composer.endReplaceGroup();
                        composer.endReplaceGroup();
                        break;
                    }
                case 4:
                    {
                        composer.startReplaceGroup(-1550004998);
                        UserState state = getUiState(uiState);
                        boolean saveInvalid = composer.changedInstance(viewModel) | composer.changed(sectionName)
                                | composer.changed(showVerified);
                        Object saveObj = composer.rememberedValue();
                        if (saveInvalid || saveObj == empty) {
                            saveObj = new ViewModelStateCallback(viewModel, sectionName, showVerified, (byte) 5);
                            composer.updateRememberedValue(saveObj);
                        }
                        Callback2 onSave = (Callback2) saveObj;
                        boolean secondInvalid = composer.changedInstance(viewModel);
                        Object secondObj = composer.rememberedValue();
                        if (secondInvalid || secondObj == empty) {
                            secondObj = new ActionCallback(viewModel, (byte) 6);
                            composer.updateRememberedValue(secondObj);
                        }
                        AccountScreens.AccountScreen(state, onSave, (Callback0) secondObj, composer, 0);
                        composer.endReplaceGroup();
                        break;
                    }
                case 5:
                    {
                        composer.startReplaceGroup(-809915192);
                        // The dashboard prefers the server name reported by the VPN helper state
                        // and falls back to the stored selection's name.
                        String serverName = getHostName(hostState).serverName;
                        if (serverName == null) {
                            serverName = ((PingResult) selection.getValue()).hostName;
                        }
                        String displayName = getUiState(uiState).displayName;
                        // A blank display name falls back to the account name.
                        String accountLabel = StringsKt.isBlank(displayName) ? getUiState(uiState).username : displayName;
                        SessionInfo session = getUiState(uiState).session;
                        boolean noPlan;
                        // noPlan is true only when there is neither a subscription nor a pending
                        // order.
                        if (getUiState(uiState).subscription == null && getUiState(uiState).pendingOrder == null) {
                            noPlan = true;
                        } else {
                            noPlan = false;
                        }
                        // The update is split in two: optionalUpdate when one exists and is neither
                        // required nor dismissed, requiredUpdate when one exists and is required,
                        // so at most one of them is non-null.
                        UpdateInfo optionalUpdate = getUiState(uiState).update;
                        if (optionalUpdate == null || getUiState(uiState).updateRequired || getUiState(uiState).updateDismissed) {
                            optionalUpdate = null;
                        }
                        UpdateInfo currentUpdate = getUiState(uiState).update;
                        UpdateInfo requiredUpdate = currentUpdate != null && getUiState(uiState).updateRequired ? currentUpdate : null;
                        int versionCode = getUiState(uiState).versionCode;
                        boolean vpnReadyFlag = getUiState(uiState).vpnReady;
                        Job pendingJob = (Job) requestJob.getValue();
                        ConnectionState connecting = ConnectionState.Connecting;
                        // While a request job exists the status is always Connecting. Otherwise
                        // helper status ordinals 1, 2 and 3 map to Connecting, Connected and
                        // Disconnecting, and anything else keeps Disconnected. Example: no job and
                        // ordinal 2 give Connected.
                        if (pendingJob == null) {
                            int ordinal = getHostName(hostState).status.ordinal();
                            if (ordinal != 1) {
                                if (ordinal != 2) {
                                    if (ordinal == 3) {
                                        connectionStatus = ConnectionState.Disconnecting;
                                    }
                                } else {
                                    connectionStatus = ConnectionState.Connected;
                                }
                            } else {
                                connectionStatus = connecting;
                            }
                        } else {
                            connectionStatus = connecting;
                        }
                        ConnectionPhase phase;
                        // While a job is running the phase is forced to FindingLocation; otherwise
                        // the helper's own phase is shown.
                        if ((Job) requestJob.getValue() != null) {
                            phase = ConnectionPhase.FindingLocation;
                        } else {
                            phase = getHostName(hostState).phase;
                        }
                        SessionInfo currentSession = getUiState(uiState).session;
                        String traffic;
                        // Traffic text appears only with a session address and a Connected status.
                        // Byte counts use integer division by 1024, so 5000 bytes in shows as 4
                        // KB.
                        if ((currentSession != null ? currentSession.address : null) != null
                                && getHostName(hostState).status == VpnStatus.Connected) {
                            traffic = "\u2193 " + getHostName(hostState).bytesIn / 1024L + " KB   \u2191 "
                                    + getHostName(hostState).bytesOut / 1024L + " KB";
                        } else {
                            traffic = null;
                        }
                        boolean secondaryEnabled = ((SettingsModel) secondaryState.getValue()).enabled;
                        // The connect action captures most of the screen state, so it is rebuilt
                        // when any of that state changes or when onAction changes.
                        boolean dashboardInvalid = actionBits == 256 | (composer.changed(uiState) | composer.changedInstance(context)
                                | composer.changedInstance(scope) | composer.changed(secondaryState) | composer.changed(hostState)
                                | composer.changedInstance(networkHelper) | composer.changed(selection)
                                | composer.changedInstance(viewModel) | composer.changed(showUnavailable)) | composer.changed(pingStates);
                        Object connectObj = composer.rememberedValue();
                        if (dashboardInvalid || connectObj == empty) {
                            connectObj = new ConnectAction(scope, networkHelper, viewModel, onAction, uiState, context, connectionState,
                                    secondaryState, pendingServer, requestJob, hostState, selection, showUnavailable, pingStates);
                            composer.updateRememberedValue(connectObj);
                        }
                        Callback0 onConnect = (Callback0) connectObj;
                        boolean accountInvalid = composer.changed(uiState) | composer.changedInstance(context) | composer.changed(sectionName);
                        Object accountObj = composer.rememberedValue();
                        if (accountInvalid || accountObj == empty) {
                            accountObj = new StateCallback(uiState, context, sectionName, (byte) 9);
                            composer.updateRememberedValue(accountObj);
                        }
                        Callback0 onAccount = (Callback0) accountObj;
                        boolean serversInvalid = composer.changed(sectionName);
                        Object serversObj = composer.rememberedValue();
                        if (serversInvalid || serversObj == empty) {
                            serversObj = new ActionHandler(sectionName, (byte) 22);
                            composer.updateRememberedValue(serversObj);
                        }
                        Callback0 onServers = (Callback0) serversObj;
                        boolean contextInvalid = composer.changedInstance(context);
                        Object contextObj = composer.rememberedValue();
                        if (contextInvalid || contextObj == empty) {
                            contextObj = new ContextAction(context, (byte) 0);
                            composer.updateRememberedValue(contextObj);
                        }
                        Callback1 onOpenLink = (Callback1) contextObj;
                        boolean viewModelInvalid = composer.changedInstance(viewModel);
                        Object viewModelObj = composer.rememberedValue();
                        if (viewModelInvalid || viewModelObj == empty) {
                            viewModelObj = new ViewModelAction(viewModel, (byte) 1);
                            composer.updateRememberedValue(viewModelObj);
                        }
                        Callback1 onViewModelAction = (Callback1) viewModelObj;
                        boolean settingsInvalid = composer.changed(sectionName);
                        Object settingsObj = composer.rememberedValue();
                        if (settingsInvalid || settingsObj == empty) {
                            settingsObj = new ActionHandler(sectionName, (byte) 23);
                            composer.updateRememberedValue(settingsObj);
                        }
                        Callback0 onSettings = (Callback0) settingsObj;
                        ScreenHelpers.DashboardScreen(serverName, connectionStatus, onConnect, onAccount, onServers, secondaryEnabled,
                                traffic, accountLabel, session, noPlan, optionalUpdate, onOpenLink, onViewModelAction, vpnReadyFlag,
                                requiredUpdate, versionCode, onSettings, phase, composer, 134217728);
                        composer.endReplaceGroup();
                        break;
                    }
                case 6:
                    {
                        composer.startReplaceGroup(-807073391);
                        ServerFilter serverFilter = getUiState(uiState).serverFilter;
                        boolean filterActive;
                        if (serverFilter != null && serverFilter.isActive()) {
                            filterActive = true;
                        } else {
                            filterActive = false;
                        }
                        // The server list status ordinal picks the message: 0 gives loading, 1 and
                        // 4 give waiting, 2 gives no servers, and 3 gives sync failed. Any other
                        // ordinal fails composition.
                        int ordinal = getUiState(uiState).getServerListStatus().ordinal();
                        int messageRes;
                        if (ordinal != 0) {
                            messageRes = R.string.server_list_waiting;
                            if (ordinal != 1) {
                                if (ordinal != 2) {
                                    if (ordinal != 3) {
                                        if (ordinal != 4) {
                                            Failures.noWhenBranchMatched();
                                            return;
                                        }
                                    } else {
                                        messageRes = R.string.server_list_sync_failed;
                                    }
                                } else {
                                    messageRes = R.string.no_servers;
                                }
                            }
                        } else {
                            messageRes = R.string.server_list_loading;
                        }
                        boolean loading;
                        // loading is true only for the Loading status, regardless of which message
                        // was chosen above.
                        if (getUiState(uiState).getServerListStatus() == ServerListStatus.Loading) {
                            loading = true;
                        } else {
                            loading = false;
                        }
                        DisplaySettings settingsValue = (DisplaySettings) displaySettings.getValue();
                        boolean refreshListInvalid = composer.changedInstance(viewModel);
                        Object refreshListObj = composer.rememberedValue();
                        if (refreshListInvalid || refreshListObj == empty) {
                            refreshListObj = new ActionCallback(viewModel, (byte) 5);
                            composer.updateRememberedValue(refreshListObj);
                        }
                        Object onRefresh = refreshListObj;
                        boolean backInvalid2 = composer.changed(sectionName);
                        Object backObj = composer.rememberedValue();
                        if (backInvalid2 || backObj == empty) {
                            backObj = new ActionHandler(sectionName, (byte) 24);
                            composer.updateRememberedValue(backObj);
                        }
                        Callback0 onBack = (Callback0) backObj;
                        // The select and connect actions capture the same request job, pending
                        // server and connection state holders that the dashboard's connect action
                        // uses.
                        boolean selectServerInvalid = composer.changed(uiState) | composer.changedInstance(settingsRepository)
                                | composer.changedInstance(scope) | composer.changed(secondaryState) | actionBits == 256
                                | composer.changed(sectionName);
                        Object selectObj = composer.rememberedValue();
                        if (selectServerInvalid || selectObj == empty) {
                            // It reconnects only while the VPN is up, which hostState tells.
                            selectObj = new ServerSelectAction(uiState, settingsRepository, scope, onAction, requestJob, pendingServer,
                                    hostState, secondaryState, sectionName);
                            composer.updateRememberedValue(selectObj);
                        }
                        Callback1 onSelect = (Callback1) selectObj;
                        boolean connectServerInvalid = composer.changedInstance(settingsRepository) | composer.changedInstance(scope)
                                | composer.changed(secondaryState) | composer.changedInstance(viewModel) | composer.changed(showUnavailable)
                                | actionBits == 256 | composer.changed(sectionName);
                        Object connectServerObj = composer.rememberedValue();
                        if (connectServerInvalid || connectServerObj == empty) {
                            ServerConnectAction connectServer = new ServerConnectAction(settingsRepository, scope, pendingServer,
                                    connectionState, secondaryState, requestJob, viewModel, onAction, showUnavailable, sectionName);
                            composer.updateRememberedValue(connectServer);
                            connectServerObj = connectServer;
                        }
                        ScreenComponents.ServerListScreen(rows, selectedKey, onBack, onSelect, (Callback0) connectServerObj, null,
                                pingsPending, messageRes, loading, settingsValue, (Callback0) onRefresh, filterActive, composer, 0);
                        composer.endReplaceGroup();
                        break;
                    }
                case 7:
                    {
                        composer.startReplaceGroup(-1549998996);
                        UserState state = getUiState(uiState);
                        boolean backInvalid2 = composer.changed(sectionName);
                        Object backObj = composer.rememberedValue();
                        if (backInvalid2 || backObj == empty) {
                            backObj = new ActionHandler(sectionName, (byte) 11);
                            composer.updateRememberedValue(backObj);
                        }
                        Callback0 onBack = (Callback0) backObj;
                        boolean firstInvalid = composer.changedInstance(viewModel);
                        Object firstObj = composer.rememberedValue();
                        if (firstInvalid || firstObj == empty) {
                            firstObj = new ActionCallback(viewModel, (byte) 7);
                            composer.updateRememberedValue(firstObj);
                        }
                        Callback0 onFirst = (Callback0) firstObj;
                        boolean secondInvalid = composer.changedInstance(viewModel);
                        Object secondObj = composer.rememberedValue();
                        if (secondInvalid || secondObj == empty) {
                            secondObj = new ActionCallback(viewModel, (byte) 8);
                            composer.updateRememberedValue(secondObj);
                        }
                        Callback0 onSecond = (Callback0) secondObj;
                        boolean thirdInvalid = composer.changed(sectionName);
                        Object thirdObj = composer.rememberedValue();
                        if (thirdInvalid || thirdObj == empty) {
                            thirdObj = new ActionHandler(sectionName, (byte) 12);
                            composer.updateRememberedValue(thirdObj);
                        }
                        Callback0 onThird = (Callback0) thirdObj;
                        boolean fourthInvalid = composer.changed(sectionName);
                        Object fourthObj = composer.rememberedValue();
                        if (fourthInvalid || fourthObj == empty) {
                            fourthObj = new ActionHandler(sectionName, (byte) 13);
                            composer.updateRememberedValue(fourthObj);
                        }
                        Callback0 onFourth = (Callback0) fourthObj;
                        boolean fifthInvalid = composer.changed(sectionName);
                        Object fifthObj = composer.rememberedValue();
                        if (fifthInvalid || fifthObj == empty) {
                            fifthObj = new ActionHandler(sectionName, (byte) 14);
                            composer.updateRememberedValue(fifthObj);
                        }
                        boolean updateInvalid = composer.changed(sectionName);
                        Object updateObj = composer.rememberedValue();
                        if (updateInvalid || updateObj == empty) {
                            updateObj = new ActionHandler(sectionName, (byte) 25);
                            composer.updateRememberedValue(updateObj);
                        }
                        SettingsScreens.SettingsScreen(state, onBack, onFirst, onSecond, onThird, onFourth, (Callback0) fifthObj,
                                (Callback0) updateObj, (DisplaySettings) displaySettings.getValue(), composer, 0);
                        composer.endReplaceGroup();
                        break;
                    }
                case 8:
                    {
                        composer.startReplaceGroup(-1549990535);
                        // The secondary screen gets the secondary helper's current state and three
                        // callbacks built over that helper.
                        SettingsModel secondaryValue = (SettingsModel) secondaryState.getValue();
                        boolean backInvalid2 = composer.changed(sectionName);
                        Object backObj = composer.rememberedValue();
                        if (backInvalid2 || backObj == empty) {
                            backObj = new ActionHandler(sectionName, (byte) 15);
                            composer.updateRememberedValue(backObj);
                        }
                        Callback0 onBack = (Callback0) backObj;
                        boolean firstInvalid = composer.changedInstance(secondaryHelper);
                        Object firstObj = composer.rememberedValue();
                        if (firstInvalid || firstObj == empty) {
                            firstObj = new SecondaryAction(secondaryHelper, (byte) 4);
                            composer.updateRememberedValue(firstObj);
                        }
                        Callback1 onFirst = (Callback1) firstObj;
                        boolean secondInvalid = composer.changedInstance(secondaryHelper);
                        Object secondObj = composer.rememberedValue();
                        if (secondInvalid || secondObj == empty) {
                            secondObj = new SecondaryAction(secondaryHelper, (byte) 5);
                            composer.updateRememberedValue(secondObj);
                        }
                        Callback1 onSecond = (Callback1) secondObj;
                        boolean thirdInvalid = composer.changedInstance(secondaryHelper);
                        Object thirdObj = composer.rememberedValue();
                        if (thirdInvalid || thirdObj == empty) {
                            thirdObj = new SecondaryAction(secondaryHelper, (byte) 6);
                            composer.updateRememberedValue(thirdObj);
                        }
                        SettingsScreens.SecondaryScreen(secondaryValue, onBack, onFirst, onSecond, (Callback1) thirdObj, composer, 8);
                        composer.endReplaceGroup();
                        break;
                    }
                case 9:
                case 10:
                    {
                        composer.startReplaceGroup(-1549985292);
                        // Ordinals 9 and 10 share one info screen, and this flag tells it which of
                        // the two sections to show.
                        boolean aboutUs = section == Section.AboutUs;
                        boolean backInvalid2 = composer.changed(sectionName);
                        Object backObj = composer.rememberedValue();
                        if (backInvalid2 || backObj == empty) {
                            backObj = new ActionHandler(sectionName, (byte) 16);
                            composer.updateRememberedValue(backObj);
                        }
                        SettingsScreens.InfoScreen(aboutUs, (Callback0) backObj, composer, 0);
                        composer.endReplaceGroup();
                        break;
                    }
                case 11:
                    {
                        composer.startReplaceGroup(-1549982331);
                        // The update screen gets the version code, the current update info, a
                        // link-opening callback and an update action on the view model.
                        int versionCode = getUiState(uiState).versionCode;
                        boolean backInvalid2 = composer.changed(sectionName);
                        Object backObj = composer.rememberedValue();
                        if (backInvalid2 || backObj == empty) {
                            backObj = new ActionHandler(sectionName, (byte) 17);
                            composer.updateRememberedValue(backObj);
                        }
                        Callback0 onBack = (Callback0) backObj;
                        UpdateInfo update = getUiState(uiState).update;
                        boolean openInvalid = composer.changedInstance(context);
                        Object openObj = composer.rememberedValue();
                        if (openInvalid || openObj == empty) {
                            openObj = new ContextAction(context, (byte) 1);
                            composer.updateRememberedValue(openObj);
                        }
                        Callback1 onOpen = (Callback1) openObj;
                        boolean updateInvalid = composer.changedInstance(viewModel);
                        Object updateObj = composer.rememberedValue();
                        if (updateInvalid || updateObj == empty) {
                            updateObj = new UpdateAction(viewModel);
                            composer.updateRememberedValue(updateObj);
                        }
                        CommonHelpers.UpdateScreen(versionCode, onBack, update, onOpen, (MultiArgCallback) updateObj, composer, 0);
                        composer.endReplaceGroup();
                        break;
                    }
                default:
                    composer.startReplaceGroup(-1550164572);
                    composer.endReplaceGroup();
                    Failures.noWhenBranchMatched();
                    return;
            }
            // endNode closes the box before the dialogs, so every dialog is emitted after the
            // section content rather than inside the box.
            composer.startReplaceGroup(-804535576);
            composer.endReplaceGroup();
            composer.endNode();
            // Dialogs follow in a fixed order: verified, VPN unavailable, VPN error, then panel
            // message. For each one, both the if and the else branch open a group with its own
            // key, and a single shared endReplaceGroup closes it.
            if (isVerifiedState(showVerified)) {
                composer.startReplaceGroup(399938660);
                String title = ComposeSupport.stringResource(R.string.verified_title, composer);
                String body = ComposeSupport.stringResource(R.string.verified_body, composer);
                boolean dismissInvalid = composer.changed(showVerified);
                Object dismiss = composer.rememberedValue();
                if (dismissInvalid || dismiss == empty) {
                    dismiss = new ActionHandler(showVerified, (byte) 18);
                    composer.updateRememberedValue(dismiss);
                }
                ScreenComponents.MessageDialog(title, body, false, (Callback0) dismiss, composer, 0, 4);
            } else {
                composer.startReplaceGroup(-486572786);
            }
            composer.endReplaceGroup();
            // The unavailable dialog shows only while its flag is set and the VPN is still not
            // ready; once the VPN is ready it disappears even if the flag stays set.
            if (isUnavailable(showUnavailable) && !getUiState(uiState).vpnReady) {
                composer.startReplaceGroup(399947790);
                String title = ComposeSupport.stringResource(R.string.vpn_unavailable_title, composer);
                String body = ComposeSupport.stringResource(R.string.vpn_unavailable_body, composer);
                boolean dismissInvalid = composer.changed(showUnavailable);
                Object dismiss = composer.rememberedValue();
                if (dismissInvalid || dismiss == empty) {
                    dismiss = new ActionHandler(showUnavailable, (byte) 20);
                    composer.updateRememberedValue(dismiss);
                }
                ScreenComponents.MessageDialog(title, body, false, (Callback0) dismiss, composer, 384, 0);
            } else {
                composer.startReplaceGroup(-486372402);
            }
            composer.endReplaceGroup();
            if (!getUiState(uiState).vpnReady) {
                composer.startReplaceGroup(399954117);
                // While the VPN is not ready, any helper error is shown in a dialog whose dismiss
                // callback is built over the network helper.
                String error = getHostName(hostState).error;
                if (error == null) {
                    composer.startReplaceGroup(-486324260);
                } else {
                    composer.startReplaceGroup(-486324259);
                    String title = ComposeSupport.stringResource(R.string.vpn_unavailable_title, composer);
                    boolean dismissInvalid = composer.changedInstance(networkHelper);
                    Object dismiss = composer.rememberedValue();
                    if (dismissInvalid || dismiss == empty) {
                        dismiss = new ActionCallback(networkHelper);
                        composer.updateRememberedValue(dismiss);
                    }
                    ScreenComponents.MessageDialog(title, error, false, (Callback0) dismiss, composer, 384, 0);
                }
                composer.endReplaceGroup();
            } else {
                composer.startReplaceGroup(-486215666);
            }
            composer.endReplaceGroup();
            // A panel message from UI state gets its own dialog, and its dismiss callback is built
            // over the view model.
            String message = getUiState(uiState).dialogMessage;
            if (message == null) {
                composer.startReplaceGroup(-486192448);
                composer.endReplaceGroup();
            } else {
                composer.startReplaceGroup(-486192447);
                String title = ComposeSupport.stringResource(R.string.panel_message, composer);
                boolean dismissInvalid = composer.changedInstance(viewModel);
                Object dismiss = composer.rememberedValue();
                if (dismissInvalid || dismiss == empty) {
                    dismiss = new ActionCallback(viewModel, (byte) 10);
                    composer.updateRememberedValue(dismiss);
                }
                ScreenComponents.MessageDialog(title, message, false, (Callback0) dismiss, composer, 384, 0);
                composer.endReplaceGroup();
            }
        } else {
            // Skipped path: nothing in the group is re-run, and the given view model is passed on
            // to the restart lambda.
            composer.skipToGroupEnd();
            resultViewModel = viewModelParam;
        }
        // When a restart scope exists, it receives a lambda that calls this function again with
        // the same arguments and the original changed bits.
        ScopeUpdate scopeUpdate = composer.endRestartGroup();
        if (scopeUpdate != null) {
            scopeUpdate.updateScope(new ScopeAction(resultViewModel, onAction, onFinished, launchKey, onLaunch, changed));
        }
    }

    /**
     * Starts at most one request at a time: if the job holder already has a task, nothing happens.
     * The task is created lazily, stored in jobState, and only then started, so the state already
     * holds the job before its body begins.
     */
    public static final void launchRequest(CoroutineScope launchScope, StateHolder jobState, NetworkMonitorViewModel networkMonitorViewModel,
            Callback1 onAction, StateHolder resultState) {
        if ((Job) jobState.getValue() != null) {
            return;
        }
        // requestRef gives the block a way to reach its own task, which does not exist yet when
        // the block is constructed.
        Ref.ObjectRef requestRef = new Ref.ObjectRef();
        RequestJob block = new RequestJob(networkMonitorViewModel, onAction, requestRef, resultState, jobState, null);
        // One expression stores the new task both in requestRef and in the job state holder.
        jobState.setValue(requestRef.element = BuildersKt.launch(launchScope, EmptyCoroutineContext.INSTANCE, CoroutineStart.LAZY, block));
        Object request = requestRef.element;
        // This branch runs only if launch returned null, and then it throws.
        if (request == null) {
            Intrinsics.throwUninitializedPropertyAccessException("request");
            throw null;
        }
        ((Job) request).start();
    }

    public static final String getString(StateHolder mutableState) {
        return (String) mutableState.getValue();
    }

    public static final int getPage(ActionState actionState) {
        return actionState.getIntValue();
    }

    /**
     * Unchecked cast: a non-Boolean value throws ClassCastException, and a null value throws
     * NullPointerException on unboxing; isUnavailable behaves the same.
     */
    public static final boolean isVerifiedState(StateHolder mutableState) {
        return ((Boolean) mutableState.getValue()).booleanValue();
    }

    public static final boolean isUnavailable(StateHolder mutableState) {
        return ((Boolean) mutableState.getValue()).booleanValue();
    }

    public static final UserState getUiState(StateHolder mutableState) {
        return (UserState) mutableState.getValue();
    }

    public static final HostState getHostName(StateHolder mutableState) {
        return (HostState) mutableState.getValue();
    }

    /**
     * Opens the update URL through a view intent. When no activity can handle it, or starting it
     * is refused, a toast reports the failure instead of the exception escaping.
     */
    public static final void openUpdateLink(Context context, UpdateInfo update) {
        // Both getClass calls throw NullPointerException up front when an argument is null.
        context.getClass();
        update.getClass();
        try {
            context.startActivity(createViewIntent(update));
        } catch (ActivityNotFoundException | SecurityException error) {
            Toast.makeText(context, R.string.update_open_failed, 0).show();
        }
    }

    /**
     * Composable wrapper that renders one lazy item. It passes the item content a composable
     * lambda that draws the item at index for the provider and key. The render is skipped when no
     * argument changed, and a restart lambda with the same arguments is registered.
     */
    public static final void SkippableItem(ItemProvider provider, Object itemContent, int index, Object key, UiComposer composer,
            int changed) {
        composer.startRestartGroup(1439843069);
        int dirty = (composer.changed(provider) ? 4 : 2) | changed | (composer.changed(itemContent) ? 32 : 16)
                | (composer.changedInt(index) ? 256 : 128) | (composer.changed(key) ? 2048 : 1024);
        if (composer.shouldExecute(dirty & 1, (dirty & 0x493) != 1170)) {
            ((Content) itemContent).render(key, ComposableLambdas.remember(980966366, new ItemContent(index, provider, key), composer),
                    composer, 48);
        } else {
            composer.skipToGroupEnd();
        }
        ScopeUpdate scopeUpdate = composer.endRestartGroup();
        if (scopeUpdate != null) {
            scopeUpdate.updateScope(new ItemRestart(provider, itemContent, index, key, changed));
        }
    }

    /**
     * Adds one menu entry per activity that can process text, placed between two separators. This
     * happens only for non-empty text with a non-collapsed selection, and with no such activity
     * nothing is added, not even the separators.
     */
    public static final void addProcessTextItems(MenuBuilder menu, Context context, boolean editable, String text, long selection) {
        if (!RangeUtils.isCollapsed(selection) && text.length() != 0) {
            PackageManager packageManager = context.getPackageManager();
            List activities = (List) ScreenComponents.textActivities.get(context);
            if (!activities.isEmpty()) {
                MenuItemList items = menu.items;
                MenuSeparator separator = MenuSeparator.INSTANCE;
                items.add(separator);
                int size = activities.size();
                for (int i = 0; i < size; i++) {
                    ResolveInfo info = (ResolveInfo) activities.get(i);
                    // Each item's key is its position in the activity list, so keys run from 0 to
                    // n−1 in list order.
                    MenuKey itemKey = new MenuKey(i);
                    // Labels are loaded from the package manager for every item on every call.
                    String label = info.loadLabel(packageManager).toString();
                    ProcessTextAction action = new ProcessTextAction(context, info, editable, text, selection);
                    items.add(new MenuItem(itemKey, label, 0, action));
                }
                items.add(separator);
            }
        }
    }

    // Binary search for the interval that contains the given position.
    public static final int findIntervalIndex(int position, IntervalVector intervals) {
        // Expects intervals sorted by startIndex. Returns the index of an interval whose start
        // equals position, or of the interval before the first start above position as found by
        // the search. Example: starts 0, 10, 20 and position 15 give mid 1 with start 10, low
        // becomes 2, and 15 < 20 returns 1. An empty vector returns 0.
        int high = intervals.size - 1;
        int low = 0;
        while (low < high) {
            int mid = (high - low) / 2 + low;
            Object[] content = intervals.content;
            int start = ((Interval) content[mid]).startIndex;
            if (start == position) {
                return mid;
            }
            if (start >= position) {
                high = mid - 1;
                continue;
            }
            low = mid + 1;
            // After low moves past mid, a position still before the next start means mid's
            // interval contains it, so mid is returned at once.
            if (position < ((Interval) content[low]).startIndex) {
                return mid;
            }
        }
        return low;
    }

    /**
     * True only when the code point's general category is one of these seven Character.getType
     * values; every other category, unassigned included, gives false.
     */
    public static boolean isPunctuation(int codePoint) {
        int type = Character.getType(codePoint);
        return type == Character.CONNECTOR_PUNCTUATION || type == Character.DASH_PUNCTUATION || type == Character.END_PUNCTUATION
                || type == Character.FINAL_QUOTE_PUNCTUATION || type == Character.INITIAL_QUOTE_PUNCTUATION
                || type == Character.OTHER_PUNCTUATION || type == Character.START_PUNCTUATION;
    }

    /**
     * Accepts 1 and above; zero or a negative level fails with a message that includes the given
     * value.
     */
    public static final void checkParallelism(int parallelism) {
        if (parallelism >= 1) {
            return;
        }
        Failures.illegalArgument(TextConcat.concat("Expected positive parallelism level, but got ", parallelism));
    }

    /**
     * Wraps a throwable so throwOnFailure can rethrow it later; getClass rejects a null throwable
     * at once.
     */
    public static final FailureWrapper createFailure(Throwable th) {
        th.getClass();
        return new FailureWrapper(th);
    }

    /**
     * Builds a view intent for the update URL in the browsable category with one added flag;
     * getClass rejects a null update before the URL is read.
     */
    public static final Intent createViewIntent(UpdateInfo update) {
        update.getClass();
        return new Intent(Intent.ACTION_VIEW, Uri.parse(update.url))
                .addCategory(Intent.CATEGORY_BROWSABLE).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    }

    /**
     * Approximates an elliptical arc from (x0, y0) to (x1, y1) with cubic Bézier segments. The
     * endpoints are rotated by −theta and divided by the radii so the ellipse becomes a unit
     * circle. The center is found there, and the sweep is cut into pieces of at most π/4 that are
     * each emitted as one cubic.
     */
    public static final void drawArc(PathTarget target, double x0, double y0, double x1, double y1, double radiusX, double radiusY,
            double theta, boolean largeArc, boolean sweep) {
        // theta arrives in degrees and is converted to radians.
        double thetaRadians = theta / 180.0 * 3.141592653589793;
        double cos = Math.cos(thetaRadians);
        double sin = Math.sin(thetaRadians);
        // Rotating by −theta and dividing by each radius maps the ellipse to a circle of radius 1.
        double x0p = (y0 * sin + x0 * cos) / radiusX;
        double y0p = (y0 * cos + -x0 * sin) / radiusY;
        double x1p = (y1 * sin + x1 * cos) / radiusX;
        double y1p = (y1 * cos + -x1 * sin) / radiusY;
        double dx = x0p - x1p;
        double dy = y0p - y1p;
        double midX = (x0p + x1p) / 2.0;
        double midY = (y0p + y1p) / 2.0;
        double distanceSquared = dy * dy + dx * dx;
        // Identical endpoints give zero distance, and then nothing is drawn.
        if (distanceSquared != 0.0) {
            // For a unit circle through two points d apart, the center lies d·sqrt(1/d² − 1/4)
            // from the midpoint along the perpendicular. A negative value means the points are
            // more than 2 apart in unit space.
            double discriminant = 1.0 / distanceSquared - 0.25;
            if (discriminant < 0.0) {
                // The radii are too small for the endpoints: scale them up and retry.
                double scale = (float) (Math.sqrt(distanceSquared) / 1.99999);
                drawArc(target, x0, y0, x1, y1, radiusX * scale, radiusY * scale, theta, largeArc, sweep);
                return;
            }
            double root = Math.sqrt(discriminant);
            double scaledDx = dx * root;
            double scaledDy = root * dy;
            double centerXp;
            double centerYp;
            // largeArc equal to sweep picks the center on one side of the chord; the other flag
            // combination picks the opposite side.
            if (largeArc == sweep) {
                centerXp = midX - scaledDy;
                centerYp = midY + scaledDx;
            } else {
                centerXp = midX + scaledDy;
                centerYp = midY - scaledDx;
            }
            double startAngle = Math.atan2(y0p - centerYp, x0p - centerXp);
            double sweepAngle = Math.atan2(y1p - centerYp, x1p - centerXp) - startAngle;
            // The raw angle difference lies between −2π and 2π. When its sign disagrees with the
            // sweep flag, one full turn is added or removed; for example, −π/2 with sweep true
            // becomes 3π/2.
            if (sweep != sweepAngle >= 0.0) {
                if (sweepAngle > 0.0) {
                    sweepAngle -= 6.283185307179586;
                } else {
                    sweepAngle += 6.283185307179586;
                }
            }
            // Scaling back by the radii and rotating by +theta gives the center in original
            // coordinates.
            double scaledCenterX = centerXp * radiusX;
            double scaledCenterY = centerYp * radiusY;
            double centerX = scaledCenterX * cos - scaledCenterY * sin;
            double centerY = scaledCenterY * cos + scaledCenterX * sin;
            // Each segment spans at most π/4. A sweep of π/2 gives 2 segments, a sweep of 0.1
            // gives 1, and a zero sweep draws nothing.
            int segments = (int) Math.ceil(Math.abs(sweepAngle * 4.0 / 3.141592653589793));
            double cosTheta = Math.cos(thetaRadians);
            double sinTheta = Math.sin(thetaRadians);
            double cosStart = Math.cos(startAngle);
            double sinStart = Math.sin(startAngle);
            double negRadiusX = -radiusX;
            double negRadiusXCos = negRadiusX * cosTheta;
            double radiusYSin = radiusY * sinTheta;
            double negRadiusXSin = negRadiusX * sinTheta;
            double radiusYCos = radiusY * cosTheta;
            double segmentSweep = sweepAngle / segments;
            // derivativeX/Y is the ellipse tangent at the start angle; it scales into the first
            // control point of each segment.
            double derivativeX = negRadiusXCos * sinStart - radiusYSin * cosStart;
            int index = 0;
            double derivativeY = cosStart * radiusYCos + sinStart * negRadiusXSin;
            while (index < segments) {
                double angle = startAngle + segmentSweep;
                double sinAngle = Math.sin(angle);
                double cosAngle = Math.cos(angle);
                double endX = radiusX * cosTheta * cosAngle + centerX - radiusYSin * sinAngle;
                double endY = radiusYCos * sinAngle + (radiusX * sinTheta * cosAngle + centerY);
                double endDerivativeX = negRadiusXCos * sinAngle - radiusYSin * cosAngle;
                double endDerivativeY = cosAngle * radiusYCos + sinAngle * negRadiusXSin;
                double delta = angle - startAngle;
                double tan = Math.tan(delta / 2.0);
                double sinDelta = Math.sin(delta);
                // alpha is the tangent scale for one cubic over an arc of angle delta:
                // sin(delta)·(sqrt(4 + 3·tan²(delta/2)) − 1)/3.
                double alpha = (Math.sqrt(tan * 3.0 * tan + 4.0) - 1.0) * sinDelta / 3.0;
                // Control points lie along the start tangent from the previous end and back along
                // the end tangent from the new end, and the end point lies exactly on the ellipse.
                target.cubicTo((float) (derivativeX * alpha + x0), (float) (derivativeY * alpha + y0),
                        (float) (endX - alpha * endDerivativeX), (float) (endY - alpha * endDerivativeY), (float) endX, (float) endY);
                // The segment's end point and end tangent become the start of the next segment.
                x0 = endX;
                index++;
                startAngle = angle;
                derivativeY = endDerivativeY;
                derivativeX = endDerivativeX;
                y0 = endY;
            }
        }
    }

    /**
     * Runs the runner under the given name. A suspend marker is passed straight back so the caller
     * suspends too, and any completed result is replaced by the unit value.
     */
    public static final Object runNamed(NamedRunner runner, String name, Continuation continuation) {
        Object result = runner.run(name, new NameLambda((byte) 18), continuation);
        if (result == IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
            return result;
        }
        return Unit.INSTANCE;
    }

    /**
     * Returns the offset just past the character at offset. When emoji support is loaded, a
     * covering emoji span or an emoji found nearby decides the end. Otherwise, or when no emoji
     * covers the offset, the platform character break iterator decides it.
     */
    public static final int nextCharacterIndex(String text, int offset) {
        EmojiSupport emojiSupport = getEmojiSupportOrNull();
        Integer emojiEnd = null;
        if (emojiSupport != null) {
            // getEmojiSupportOrNull already requires load state 1, so this check fails only if the
            // state changes between the two reads.
            if (emojiSupport.getLoadState() != 1) {
                Failures.illegalState("Not initialized yet");
                return 0;
            }
            Objects.requireNonNull(text, "charSequence cannot be null");
            EmojiProcessor processor = emojiSupport.internal.processor;
            processor.getClass();
            int spanEnd;
            find: {
                // Offsets outside the text give −1, which falls back to the break iterator.
                if (offset >= 0 && offset < text.length()) {
                    if ((Object) text instanceof Spanned) {
                        Spanned spanned = (Spanned) (Object) text;
                        EmojiMarkSpan[] spans = spanned.getSpans(offset, offset + 1, EmojiMarkSpan.class);
                        if (spans.length > 0) {
                            spanEnd = spanned.getSpanEnd(spans[0]);
                            break find;
                        }
                    }
                    // The processor scans only a window of up to 16 characters on each side of the
                    // offset, which bounds the work on long text; the finder's end field is taken
                    // as the result.
                    spanEnd = ((EmojiEndFinder) processor.process(text, Math.max(0, offset - 16), Math.min(text.length(), offset + 16),
                            Integer.MAX_VALUE, true, new EmojiEndFinder(offset))).end;
                } else {
                    spanEnd = -1;
                }
            }
            Integer end = spanEnd;
            if (spanEnd != -1) {
                emojiEnd = end;
            }
        }
        if (emojiEnd != null) {
            return emojiEnd;
        }
        BreakIterator characterInstance = BreakIterator.getCharacterInstance();
        characterInstance.setText(text);
        // following returns the first boundary after offset, or BreakIterator.DONE when there is
        // none.
        return characterInstance.following(offset);
    }

    public static final int previousCharacterIndex(String text, int offset) {
        EmojiSupport emojiSupport = getEmojiSupportOrNull();
        Integer emojiStart = null;
        if (emojiSupport != null) {
            // Looks for an emoji that covers the character just before offset; −1 means there is
            // none.
            Integer start = emojiSupport.getEmojiStart(text, Math.max(0, offset - 1));
            if (start.intValue() != -1) {
                emojiStart = start;
            }
        }
        if (emojiStart != null) {
            return emojiStart;
        }
        BreakIterator characterInstance = BreakIterator.getCharacterInstance();
        characterInstance.setText(text);
        // preceding returns the last boundary before offset, or BreakIterator.DONE when there is
        // none.
        return characterInstance.preceding(offset);
    }

    /**
     * The long packs two floats, the first in the high 32 bits and the second in the low 32 bits.
     * Each is halved and repacked in the same layout; for example, (10.0, 4.0) becomes (5.0, 2.0).
     */
    public static final long halfSize(long packedSize) {
        float halfWidth = Float.intBitsToFloat((int) (packedSize >> 32)) / 2.0f;
        float halfHeight = Float.intBitsToFloat((int) (packedSize & 4294967295L)) / 2.0f;
        long high = Float.floatToRawIntBits(halfWidth);
        // Masking the low word stops a negative float's sign from spreading into the high word
        // when the int is widened to long.
        return Float.floatToRawIntBits(halfHeight) & 4294967295L | high << 32;
    }

    /**
     * bounds holds a left/right pair for each character from the line start, so character i's
     * right edge sits at 2·(i − lineStart) + 1. Example: lineStart 5 and offset 7 read index 5.
     */
    public static final float rightEdge(int offset, int lineStart, float[] bounds) {
        return bounds[((offset - lineStart) * 2) + 1];
    }

    /**
     * Returns the shared emoji support only when it is configured and fully loaded; otherwise
     * null, so callers use plain text boundaries.
     */
    public static final EmojiSupport getEmojiSupportOrNull() {
        if (EmojiSupport.isConfigured()) {
            EmojiSupport emojiSupport = EmojiSupport.get();
            if (emojiSupport.getLoadState() == 1) {
                return emojiSupport;
            }
        }
        return null;
    }

    /**
     * Returns the real parent, or else a ViewParent stored in the view's disjoint-parent tag, or
     * null; a tag of any other type is ignored.
     */
    public static final ViewParent getParentOrDisjoint(View view) {
        view.getClass();
        ViewParent parent = view.getParent();
        if (parent != null) {
            return parent;
        }
        Object tag = view.getTag(R.id.view_tree_disjoint_parent);
        if (tag instanceof ViewParent) {
            return (ViewParent) tag;
        }
        return null;
    }

    /**
     * Fails when the value is the uninitialized marker; any other value is cast unchecked to
     * SegmentSlot.
     */
    public static final SegmentSlot getSegment(Object obj) {
        if (obj != Uninitialized.Value) {
            return (SegmentSlot) obj;
        }
        Failures.illegalState("Does not contain segment");
        return null;
    }

    /**
     * Finds the first offset (fromStart) or last offset on a line whose segment from runHelper
     * satisfies actionFinder against rect. It measures every character's edges, splits the line
     * into bidi runs and visits them from the chosen end. In each run it narrows to the characters
     * overlapping rect by binary search, then tests segment rectangles. Returns −1 for an empty
     * line or when nothing matches.
     */
    public static final int findOffsetInRect(TextLayoutHolder textLayoutHolder, Layout layout, BidiHolder bidiHolder, int line,
            RectF rect, RunHelper runHelper, ActionFinder actionFinder, boolean fromStart) {
        int lineTop = layout.getLineTop(line);
        int lineBottom = layout.getLineBottom(line);
        int lineStart = layout.getLineStart(line);
        int lineEnd = layout.getLineEnd(line);
        if (lineStart != lineEnd) {
            // Two floats per character: the left edge at the even index and the right edge at the
            // odd index.
            int boundsSize = (lineEnd - lineStart) * 2;
            float[] bounds = new float[boundsSize];
            Layout textLayout = textLayoutHolder.layout;
            int charOffset = textLayout.getLineStart(line);
            int endOffset = textLayoutHolder.lineEnd(line);
            // Checks that the bounds array, sized from layout, can hold every character of the
            // holder's line.
            if (boundsSize < (endOffset - charOffset) * 2) {
                Failures.illegalArgument("array.size - arrayStart must be greater or equal than (endOffset - startOffset) * 2");
            }
            HorizontalPositions positions = new HorizontalPositions(textLayoutHolder);
            boolean ltrParagraph = textLayout.getParagraphDirection(line) == 1;
            int boundIndex = 0;
            // Collect the left and right edge of every character on the line.
            for (; charOffset < endOffset; charOffset++) {
                boolean rtl = textLayout.isRtlCharAt(charOffset);
                float left;
                float right;
                // The four cases pick which horizontal position is the left edge and which is the
                // right edge, depending on paragraph direction and whether the character is
                // right-to-left.
                if (ltrParagraph && !rtl) {
                    left = positions.get(charOffset, false, false, true);
                    right = positions.get(charOffset + 1, true, true, true);
                } else if (ltrParagraph && rtl) {
                    right = positions.get(charOffset, false, false, false);
                    left = positions.get(charOffset + 1, true, true, false);
                } else if (rtl) {
                    right = positions.get(charOffset, false, false, true);
                    left = positions.get(charOffset + 1, true, true, true);
                } else {
                    left = positions.get(charOffset, false, false, false);
                    right = positions.get(charOffset + 1, true, true, false);
                }
                bounds[boundIndex] = left;
                bounds[boundIndex + 1] = right;
                boundIndex += 2;
            }
            Layout bidiLayout = (Layout) bidiHolder.layout;
            int bidiLineStart = bidiLayout.getLineStart(line);
            int bidiLineEnd = bidiLayout.getLineEnd(line);
            int paragraph = bidiHolder.paragraphForOffset(bidiLineStart, false);
            int paragraphStart = bidiHolder.paragraphStart(paragraph);
            Bidi paragraphBidi = bidiHolder.paragraphBidi(paragraph);
            Bidi lineBidi;
            BidiRun[] runs;
            // Bidi runs are computed for this line's slice of its paragraph and shifted back to
            // text offsets. Without a paragraph or line Bidi, the whole line becomes one run whose
            // direction comes from its first character.
            if (paragraphBidi != null
                    && (lineBidi = paragraphBidi.createLineBidi(bidiLineStart - paragraphStart, bidiLineEnd - paragraphStart)) != null) {
                int runCount = lineBidi.getRunCount();
                runs = new BidiRun[runCount];
                for (int run = 0; run < runCount; run++) {
                    runs[run] = new BidiRun(lineBidi.getRunStart(run) + bidiLineStart, lineBidi.getRunLimit(run) + bidiLineStart,
                            lineBidi.getRunLevel(run) % 2 == 1);
                }
            } else {
                runs = new BidiRun[]{new BidiRun(bidiLineStart, bidiLineEnd, bidiLayout.isRtlCharAt(bidiLineStart))};
            }
            IntSteps runOrder;
            // Searching from the start visits runs first to last; otherwise they are visited last
            // to first.
            if (fromStart) {
                runOrder = new IntSpan(0, runs.length - 1, 1);
            } else {
                int lastIndex = runs.length - 1;
                runOrder = new IntSteps(lastIndex, 0, -1);
            }
            int runIndex = runOrder.first;
            int lastRun = runOrder.last;
            int step = runOrder.step;
            // Enters the loop only when the progression is non-empty in its step direction.
            if (step > 0 && runIndex <= lastRun || step < 0 && lastRun <= runIndex) {
                while (true) {
                    BidiRun run = runs[runIndex];
                    boolean runRtl = run.isRtl;
                    int start = run.start;
                    int end = run.end;
                    float runLeft;
                    if (runRtl) {
                        // In a right-to-left run the leftmost character is the last one, so its
                        // left edge comes from end − 1 and its right edge from start.
                        runLeft = bounds[(end - 1 - lineStart) * 2];
                    } else {
                        runLeft = bounds[(start - lineStart) * 2];
                    }
                    float runRight;
                    if (runRtl) {
                        runRight = rightEdge(start, lineStart, bounds);
                    } else {
                        runRight = rightEdge(end - 1, lineStart, bounds);
                    }
                    float left = rect.left;
                    search: {
                        if (fromStart) {
                            // Runs lying wholly left or right of rect skip straight to start = −1.
                            if (runRight >= left) {
                                float right = rect.right;
                                if (runLeft <= right) {
                                    int first;
                                    // If rect begins before the run's leading edge, the search
                                    // starts at the run start. Otherwise a binary search finds the
                                    // first character reaching into rect.
                                    if (!runRtl && left <= runLeft || runRtl && right >= runRight) {
                                        first = start;
                                    } else {
                                        int high = end;
                                        // Right to left the target may be start itself, so low
                                        // begins one below it.
                                        int low = runRtl ? start - 1 : start;
                                        // The target stays between low and high. Example: a
                                        // left-to-right run 0..8 with rect.left between the left
                                        // edges of 3 and 4 narrows to low 3 and high 4, giving
                                        // first = 3.
                                        while (high - low > 1) {
                                            int mid = (high + low) / 2;
                                            float midLeft = bounds[(mid - lineStart) * 2];
                                            if (!runRtl && midLeft > rect.left || runRtl && midLeft < rect.right) {
                                                high = mid;
                                                continue;
                                            }
                                            low = mid;
                                        }
                                        first = runRtl ? high : low;
                                    }
                                    // The segment containing first is located from its end
                                    // boundary back to its start and then clipped to the run.
                                    int segmentEnd = runHelper.nextEndBoundary(first);
                                    if (segmentEnd != -1) {
                                        int segmentStart = runHelper.previousStartBoundary(segmentEnd);
                                        if (segmentStart < end) {
                                            if (segmentStart >= start) {
                                                start = segmentStart;
                                            }
                                            if (segmentEnd > end) {
                                                segmentEnd = end;
                                            }
                                            RectF segmentRect = new RectF(0.0F, lineTop, 0.0F, lineBottom);
                                            // Tests segments one after another. The first
                                            // rectangle accepted by actionFinder ends the search,
                                            // with start as the result.
                                            while (true) {
                                                segmentRect.left = runRtl ? bounds[(segmentEnd - 1 - lineStart) * 2]
                                                        : bounds[(start - lineStart) * 2];
                                                float segmentRight;
                                                if (runRtl) {
                                                    segmentRight = rightEdge(start, lineStart, bounds);
                                                } else {
                                                    // For left-to-right runs segmentEnd steps back to
                                                    // the segment's last character so its right edge can
                                                    // be read.
                                                    segmentEnd--;
                                                    segmentRight = rightEdge(segmentEnd, lineStart, bounds);
                                                }
                                                segmentRect.right = segmentRight;
                                                if ((Boolean) actionFinder.matches(segmentRect, rect)) {
                                                    break search;
                                                }
                                                start = runHelper.nextStartBoundary(start);
                                                // With no further segment start inside the run, the
                                                // run ends with no match.
                                                if (start == -1 || start >= end) {
                                                    break;
                                                }
                                                segmentEnd = runHelper.nextEndBoundary(start);
                                                if (segmentEnd > end) {
                                                    segmentEnd = end;
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                            // Reached when the run had no match; −1 sends the outer loop on to the
                            // next run.
                            start = -1;
                        } else {
                            searchEnd: {
                                if (runRight >= left) {
                                    float right = rect.right;
                                    if (runLeft <= right) {
                                        int last;
                                        // Mirror of the forward case: if rect reaches past the
                                        // run's trailing edge, last is end − 1; otherwise a binary
                                        // search finds it.
                                        if (!runRtl && right >= runRight || runRtl && left <= runLeft) {
                                            last = end - 1;
                                        } else {
                                            int high = end;
                                            int low = runRtl ? start - 1 : start;
                                            while (high - low > 1) {
                                                int mid = (high + low) / 2;
                                                float midLeft = bounds[(mid - lineStart) * 2];
                                                if (!runRtl && midLeft > rect.right || runRtl && midLeft < rect.left) {
                                                    high = mid;
                                                    continue;
                                                }
                                                low = mid;
                                            }
                                            last = runRtl ? high : low;
                                        }
                                        // The segment holding last is found from its start
                                        // boundary and clipped to the run, and end is narrowed to
                                        // that segment's end.
                                        int segmentStart = runHelper.previousStartBoundary(last + 1);
                                        if (segmentStart != -1) {
                                            int segmentEnd = runHelper.nextEndBoundary(segmentStart);
                                            if (segmentEnd > start) {
                                                if (segmentStart < start) {
                                                    segmentStart = start;
                                                }
                                                if (segmentEnd <= end) {
                                                    end = segmentEnd;
                                                }
                                                RectF segmentRect = new RectF(0.0F, lineTop, 0.0F, lineBottom);
                                                while (true) {
                                                    segmentRect.left = runRtl ? bounds[(end - 1 - lineStart) * 2]
                                                            : bounds[(segmentStart - lineStart) * 2];
                                                    segmentRect.right = runRtl ? rightEdge(segmentStart, lineStart, bounds)
                                                            : rightEdge(end - 1, lineStart, bounds);
                                                    if ((Boolean) actionFinder.matches(segmentRect, rect)) {
                                                        break searchEnd;
                                                    }
                                                    // Steps back segment by segment until one matches or
                                                    // the run start is reached.
                                                    end = runHelper.previousEndBoundary(end);
                                                    if (end == -1 || end <= start) {
                                                        break;
                                                    }
                                                    segmentStart = runHelper.previousStartBoundary(end);
                                                    if (segmentStart < start) {
                                                        segmentStart = start;
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                                end = -1;
                            }
                            // On a match, end is the matched segment's exclusive end and becomes
                            // the result; with no match it is −1.
                            start = end;
                        }
                    }
                    if (start >= 0) {
                        return start;
                    }
                    // After the last run in the chosen order without a match, the line gives −1.
                    if (runIndex == lastRun) {
                        return -1;
                    }
                    runIndex += step;
                }
            }
        }
        return -1;
    }

    /**
     * Asks the node's text-layout semantics action to fill a list. When the action reports success
     * the first entry is returned; otherwise, or when the action is absent, the result is null.
     */
    public static final LayoutResultData getTextLayoutResult(SemanticsInfo node) {
        ArrayList results = new ArrayList<>();
        SemanticsKey key = SemanticsKeys.textLayoutResult;
        KeyedAction keyedAction = (KeyedAction) node.config.find(key);
        if (keyedAction != null) {
            Callback1 getResult = (Callback1) keyedAction.action;
            if (getResult != null && (Boolean) getResult.invoke(results)) {
                return (LayoutResultData) results.get(0);
            }
        }
        return null;
    }

    /**
     * Throws any throwable without wrapping. The generic cast is erased at run time, so checked
     * exceptions pass without a throws clause, and the RuntimeException return type only lets
     * callers write throw sneakyThrow(e).
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}

// Scene a Bounds is made for
final class Scene {
}
